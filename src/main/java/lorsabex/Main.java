/*
 * Runs the pane standalone: the constructor installs a new MRootPane as the frame's root pane and
 * initializes it.
 */
package lorsabex;

import javax.swing.JFrame;

import mjh.util.Debug;

public class Main extends JFrame {
	
	private MRootPane mRootPane = null;
	
	public Main() {
		Debug.set(this, 1);
		mRootPane = new MRootPane();	
		setRootPane(mRootPane);
		mRootPane.init();	                      
	}
		
	public static void main(String[] args) {
		new Main();
	}
	
}
