/*
 * Runs the animation pane as an applet: init installs a new MRootPane and initializes it; start,
 * stop and parameter queries go to it.
 */
package lorsabex;

import javax.swing.JApplet;

import mjh.util.Debug;

public class MApplet extends JApplet {
	
	private MRootPane mRootPane = null;
	
	public void init() {
		Debug.set(this, 1);
		mRootPane = new MRootPane();
		setRootPane(mRootPane);
		mRootPane.init();	                      
	}
	
	public void start() {
		mRootPane.start();
	}
	
	public void stop() {
		mRootPane.stop();
	}

	public String[][] getParameterInfo() {
		return mRootPane.getParameterInfo();
	}
	
}
