/*
 * Tests drawing classes by painting onto a white 200 by 200 image under a y-up transform centred
 * on the image, then checking single pixels or counting dark pixels at known spots. Every check
 * relies on the constructor's white fill and transform, and pixel() maps model coordinates back to
 * image pixels.
 */
package mjh.graphics;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.junit.Test;

import atp.MHotEqn;
import mjh.edu.Cosinus02;

public class DrawingTest {
	
	private BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
	private Graphics2D g2D = image.createGraphics();
	
	/** Y-up coordinates about (100, 100), as MRootPane's transforms set them. */
	public DrawingTest() {
		g2D.setPaint(Color.WHITE);
		g2D.fillRect(0, 0, 200, 200);
		// Scales y by -1 and moves the origin to pixel (100, 100), so positive y points up.
		g2D.setTransform(new AffineTransform(1, 0, 0, -1, 100, 100));
	}
	
	private int pixel(double x, double y) {
		// Inverts the transform: model (20, -30) reads column 120, row 130; the mask drops the
		// alpha byte so colours compare as plain RGB.
		return image.getRGB((int) (100+x), (int) (100-y)) & 0xFFFFFF;
	}
	
	@Test
	public void cosineRunsThroughItsValues() {
		new Cosinus02(40, Math.PI/2, 2, Math.PI/20, -20, 20, 10, Color.RED).drawAll(g2D);
		// 40*cos(k*pi/20 + pi/2) + 10 at k = -10 and 10
		assertEquals(0xFF0000, pixel(-20, 50));
		assertEquals(0xFF0000, pixel(20, -30));
	}
	
	@Test
	public void arrowsEndWhereSet() {
		new MArrow02(0, 0, 1, 0, Color.RED, MArrow02.HORIZONTAL).setHorizontalAndDraw(0, g2D);
		assertEquals(0xFFFFFF, pixel(0, 0));
		g2D.setPaint(Color.GREEN);
		new MArrow02(0, 0, 1, 1).setPolarAndDraw(50, Math.PI/2, g2D);
		assertEquals(0x00FF00, pixel(0, 48));
		assertEquals(0xFFFFFF, pixel(0, 53));
		MArrow02 rotorArrow = new MArrow02(0, 0, 1, 0, Color.BLUE, MArrow02.GENERAL, 1, 1,
				MArrow02.HEAD_LENGTH_RELATIVE, MArrow02.INSET_RELATIVE);
		rotorArrow.setPolarAndDraw(60, Math.PI, g2D);
		assertEquals(0x0000FF, pixel(-50, 2));
	}
	
	@Test
	public void labelsHangFromTheNamedCorner() {
		MHotEqn.draw("B", 16, Color.BLACK, g2D, 0, 0, MHotEqn.RIGHT, MHotEqn.UPPER);
		MHotEqn.draw("H", 16, Color.BLACK, g2D, 0, 0, MHotEqn.LEFT, MHotEqn.LOWER);
		int[] dark = new int[4];
		for (int x=80; x<120; x++) for (int y=80; y<120; y++) {
			// Index adds 1 for the right half and 2 for image rows at or below 100, so dark[2] is
			// left and below in model coordinates, dark[1] right and above.
			if ((image.getRGB(x, y) & 0xFF)<128) dark[((x<100)? 0: 1) + ((y<100)? 0: 2)]++;
		}
		// B left of and below (0, 0), H right of and above it
		assertTrue(dark[2]>10 && dark[1]>10 && dark[0]==0 && dark[3]==0);
	}
	
}
