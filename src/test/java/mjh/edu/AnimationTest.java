/*
 * Opens the program as a desktop frame and as an applet in real windows, drives it on the Swing
 * event thread and checks what it draws by reading pixels. The helpers find the image panel, paint
 * it into a BufferedImage after a pause and click buttons by their index. Waits use Thread.sleep,
 * so the checks depend on real time passing.
 */
package mjh.edu;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import host.AppletHost;
import lorsabex.Main;

/**
 * Opens the program in real windows; without a display, run it under xvfb-run.
 */
public class AnimationTest {
	
	/**
	 * Disposes every window so that the searches over Window.getWindows and Frame.getFrames in the
	 * next test find none left from this one.
	 */
	@After
	public void closeWindows() {
		for (Window window: Window.getWindows()) window.dispose();
	}
	
	/**
	 * The image panel is the component that initComponents adds at BorderLayout.CENTER.
	 */
	private static Component panel(MAnimationRootPane02 pane) {
		return ((BorderLayout) pane.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}
	
	/**
	 * @return The picture as its panel shows it after a pause.
	 */
	private static int[] picture(MAnimationRootPane02 pane, int pause) throws Exception {
		Thread.sleep(pause);
		Component panel = panel(pane);
		// Type 1 is TYPE_INT_RGB; the panel is painted with invokeAndWait so the painting runs on
		// the event thread, where the animation timer also draws.
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), 1);
		SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
		return image.getRGB(0, 0, panel.getWidth(), panel.getHeight(), null, 0, panel.getWidth());
	}
	
	private static void click(Container panel, int index) throws Exception {
		SwingUtilities.invokeAndWait(((AbstractButton) panel.getComponent(index))::doClick);
	}
	
	@Test
	public void desktopProgramAnimatesResizesAndShowsAbout() throws Exception {
		JFrame frame = new Main();
		MAnimationRootPane02 pane = (MAnimationRootPane02) frame.getRootPane();
		assertEquals("SMWithOnePhase02", frame.getTitle());
		assertEquals(750, frame.getWidth());
		// Two pictures taken 300 ms apart must differ, which shows that the timer moves the
		// animation on.
		assertFalse(Arrays.equals(picture(pane, 500), picture(pane, 300)));
		SwingUtilities.invokeAndWait(() -> frame.setSize(1500, 1000));
		Thread.sleep(500);
		Component panel = panel(pane);
		// The resize listener sets resizeFactor to the smaller of width/630 and height/440, so the
		// same formula must match exactly.
		assertEquals(Math.min(panel.getWidth()/630.0, panel.getHeight()/440.0), pane.resizeFactor, 0);
		assertTrue(pane.resizeFactor>2);
		// invokeLater, because the About dialog is modal and invokeAndWait would block until it
		// closed.
		SwingUtilities.invokeLater(pane.getJMenuBar().getMenu(0).getItem(0)::doClick);
		Thread.sleep(1000);
		JDialog about = (JDialog) Arrays.stream(Window.getWindows())
				.filter(w -> (w instanceof JDialog) && w.isShowing()).findFirst().get();
		assertEquals("Power Lab", about.getTitle());
		JOptionPane option = (JOptionPane) about.getContentPane().getComponent(0);
		assertTrue(option.getMessage().toString().contains("Sam Doe"));
	}
	
	@Test
	public void appletHonoursItsParametersAndStopsOnClosing() throws Exception {
		// The extra arguments are applet parameters, which override the settings file.
		AppletHost.main(new String[] {"lorsabex.MApplet", "background=#102030", "menuBar=false"});
		JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get();
		MAnimationRootPane02 pane = (MAnimationRootPane02) ((JApplet) frame.getContentPane()
				.getComponent(0)).getRootPane();
		assertNull(pane.getJMenuBar());
		int[] pixels = picture(pane, 500);
		// The last array element is the bottom-right pixel, expected in the background colour,
		// with alpha FF from getRGB.
		assertEquals(0xFF102030, pixels[pixels.length-1]);
		// Event id 201 is WindowEvent.WINDOW_CLOSING; afterwards the picture must stay the same.
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, 201)));
		assertArrayEquals(picture(pane, 0), picture(pane, 300));
	}
	
	/**
	 * Each choice, drawn at fraction 0.375 (135 degrees), shows a part that the choice before lacks:
	 * the F_m dot, a direction mark at alpha_s 0, the cosine at amplitude cos(135), the horizontal
	 * arrow pointing left, the head of the red arrow and the rotor arrow.
	 */
	@Test
	public void controlsAndEveryChoiceDrawTheirParts() throws Exception {
		MAnimationRootPane02 pane = (MAnimationRootPane02) new Main().getRootPane();
		// At speed 40, which is four times speed 10, a 400 ms cycle lasts 100 ms, so the first
		// cycle has ended well within the 500 ms sleep.
		pane.durationDefault = 400;
		pane.speedSlider.setValue(40);
		click(pane.controlAnimationPanel, 0);
		assertFalse(pane.firstCycleIsFinished);
		Thread.sleep(500);
		assertTrue(pane.firstCycleIsFinished);
		click(pane.controlAnimationPanel, 1);
		assertArrayEquals(picture(pane, 0), picture(pane, 300));
		
		// Each probe is x, y and an RGB colour to look for at that choice.
		int[][] probes = {{321, 172, 0xFF0000}, {176, 110, 0}, {273, 160, 0}, {470, 110, 0},
				{501, 301, 0xFF0000}, {83, 96, 0xAD8F78}};
		BufferedImage[] images = new BufferedImage[6];
		// Fixes the scale at 1 so the probe coordinates fit the 630 x 440 images, whatever the
		// window size is.
		pane.resizeFactor = 1;
		pane.processSize();
		for (int i=0; i<6; i++) {
			click(pane.selectAnimationPanel, i);
			images[i] = new BufferedImage(630, 440, BufferedImage.TYPE_INT_RGB);
			Graphics2D g2D = images[i].createGraphics();
			g2D.setPaint(Color.WHITE);
			g2D.fillRect(0, 0, 630, 440);
			pane.drawBasicImage(g2D);
			pane.drawOnBasicImage(g2D, .375f);
			pane.drawForTimingFraction(g2D, .375f);
			assertTrue(i + " lacks its part", near(images[i], probes[i]));
			if (i>0) assertFalse((i-1) + " has part " + i, near(images[i-1], probes[i]));
		}
	}
	
	/**
	 * True if any pixel in the 5 x 5 square around the probe is within a summed channel difference
	 * of 90 of its colour.
	 */
	private static boolean near(BufferedImage image, int[] probe) {
		Color color = new Color(probe[2]);
		for (int x=probe[0]-2; x<=probe[0]+2; x++) for (int y=probe[1]-2; y<=probe[1]+2; y++) {
			Color c = new Color(image.getRGB(x, y));
			if (Math.abs(c.getRed()-color.getRed()) + Math.abs(c.getGreen()-color.getGreen())
					+ Math.abs(c.getBlue()-color.getBlue())<90) return true;
		}
		return false;
	}
	
}
