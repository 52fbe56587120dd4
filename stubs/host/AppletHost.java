/*
 * Stand-in for a browser's applet host, not part of the program: it loads the applet class named
 * first on the command line, hands it the name=value parameters that follow, lists its parameter
 * info, shows it in a window, calls init() and start(), and stop() when the window closes.
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletHost {
	
	public static void main(String[] args) throws Exception {
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		HashMap<String, String> parameters = new HashMap<String, String>();
		for (int i=1; i<args.length; i++) {
			String[] pair = args[i].split("=", 2);
			parameters.put(pair[0], pair[1]);
		}
		URL base = new java.io.File(".").toURI().toURL();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return parameters.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		JFrame frame = new JFrame(args[0]);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(applet);
		frame.setSize(750, 500);
		applet.init();
		for (String[] info: applet.getParameterInfo()) System.out.println(String.join("\t", info));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
			}
		});
		frame.setVisible(true);
		applet.start();
	}
	
}
