package mjh.edu;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

/**
 * Draws a sinusoidally distributed winding as crosses and dots
 * on a circle.
 */
public class SinusoidalWinding02 {
	
	private MCross1[] crossPos;	// MCross1 is a Cross, left and right
	private MCross1[] crossNeg;	// MCross1 is a Cross, left and right
	private MDot1[] dotPos;			// MDot1 is a Dot, left and right
	private MDot1[] dotNeg;			// MDot1 is a Dot, left and right
	private int n_winding;
	private float lineWidth;
	private float relativeLineWidth = 0.2f;
	private float dotRatio = 0.3f;
	
	/**
	 * Creates 4*n_winding MCross1 and 4*n_winding MDot1 elements.
	 * @param n_winding Halve number of crosses or dots on the same radius.
	 * @param r The radius of the positions of the disks.
	 * @param r_dot The radius of the disks.
	 */
	public SinusoidalWinding02(int n_winding, double r, double r_dot) {
		this.n_winding = n_winding;
		lineWidth = (float) r_dot*relativeLineWidth;
		crossPos = new MCross1[2*n_winding];
		crossNeg = new MCross1[2*n_winding];
		dotPos = new MDot1[2*n_winding];
		dotNeg = new MDot1[2*n_winding];
		// Equal steps in x place the conductors at a density proportional to the sine of the angle
		// from the x axis. y stays real only while (n_winding-0.5)*deltaX <= r; otherwise it is
		// NaN. Example: n_winding 7, r 77, r_dot 5.5 give deltaX 11.79 and x from 5.89 to 76.61.
		double deltaX = (r+r_dot)/n_winding;
		double x = .5*deltaX;
		// The stroke is centred on the outline, so shrinking by half the line width keeps the
		// outer edge at r_dot: 5.5 - 0.55 = 4.95.
		double r1 = r_dot-.5*lineWidth;
		for (int i=0; i<n_winding; i++) {
			double y = Math.sqrt(r*r-x*x);
			// Index i holds the right-hand element and i+n_winding its mirror at -x. The Pos set
			// has dots above and crosses below; the Neg set is the reverse.
			dotPos[i] = new MDot1(x, y, r1, dotRatio);	
			dotPos[i+n_winding] = new MDot1(-x, y, r1, dotRatio);	
			crossPos[i] = new MCross1(x, -y, r1);	
			crossPos[i+n_winding] = new MCross1(-x, -y, r1);	
			crossNeg[i] = new MCross1(x, y, r1);	
			crossNeg[i+n_winding] = new MCross1(-x, y, r1);	
			dotNeg[i] = new MDot1(x, -y, r1, dotRatio);	
			dotNeg[i+n_winding] = new MDot1(-x, -y, r1, dotRatio);
			x += deltaX;	
		}
	}

	/**
	 * Draws the crosses and dots corresponding to cosAlpha on g2D.
	 * @param g2D The Graphics2D instance to draw on. It is assumed that
	 * the correct Transform has been set already.
	 * @param cosAlpha Relative current; its sign selects the orientation
	 * and its magnitude the color intensity.
	 */
	public void draw(Graphics2D g2D, double cosAlpha) {
		Stroke oldStroke = g2D.getStroke();
		g2D.setStroke(new BasicStroke(lineWidth));
		// Zero counts as positive and draws in black. Color throws IllegalArgumentException unless
		// |cosAlpha| is at most 1.
		if (cosAlpha>=0) {
			g2D.setPaint(new Color((float) Math.abs(cosAlpha),0,0));
			for (int k=0; k<2*n_winding; k++) 
				dotPos[k].draw(g2D);
			g2D.setPaint(new Color(0,0,(float) Math.abs(cosAlpha)));
			for (int k=0; k<2*n_winding; k++) 
				crossPos[k].draw(g2D);
		} else {
			g2D.setPaint(new Color((float) Math.abs(cosAlpha),0,0));
			for (int k=0; k<2*n_winding; k++) 
				dotNeg[k].draw(g2D);
			g2D.setPaint(new Color(0,0,(float) Math.abs(cosAlpha)));
			for (int k=0; k<2*n_winding; k++) 
				crossNeg[k].draw(g2D);
		}
		// Only the stroke is restored; the paint stays at the last cross color.
		g2D.setStroke(oldStroke);
	}

/**
 * Represents a disk. x and y are measured from the center of the plot area.
 */
public class MDot1 {
	
	private Ellipse2D circle;
	private Ellipse2D dot;

	/**
	 * Creates a disk with center (x, y) and radius r1.
	 * x and y are measured from the center of the plot area.
	 * @param x Horizontal coordinate of the center.
	 * @param y Vertical coordinate of the center.
	 * @param r1 Radius of the disk.
	 * @param ratio Radius of the inner dot relative to r1.
	 */
	public MDot1(double x, double y, double r1, double ratio) {
		circle = new Ellipse2D.Double(x-r1, y-r1, 2*r1, 2*r1);
		// The filled inner disk has radius r1*ratio inside the outlined circle.
		dot = new Ellipse2D.Double(x-r1*ratio, y-r1*ratio, 2*r1*ratio, 2*r1*ratio);
	}
	
	/**
	 * Draws the disk into the Graphics2D object.
	 * @param g2d The Graphics2D object to draw into.
	 */
	public void draw(Graphics2D g2d) {
		g2d.draw(circle);
		g2d.fill(dot);
	}
	
}

/**
 * Represents a cross. x and y are measured from the center of the plot area.
 */
public class MCross1 {
	
	private Ellipse2D circle;
	private Line2D line1;
	private Line2D line2;
	private double lineWidth;

	/**
	 * Creates a cross enclosed by a circle with center (x, y) and 
	 * radius r1.
	 * x and y are measured from the center of the plot area.
	 * @param x Horizontal coordinate of the center.
	 * @param y Vertical coordinate of the center.
	 * @param r1 Radius of the circle.
	 */
	public MCross1(double x, double y, double r1) {
		circle = new Ellipse2D.Double(x-r1, y-r1, 2*r1, 2*r1);
		// With d = r1/sqrt(2), all four line ends lie on the circle. For example, r1 4.95 gives d
		// 3.50.
		double d = r1/Math.sqrt(2);
		line1 = new Line2D.Double(x-d, y+d, x+d, y-d);
		line2 = new Line2D.Double(x-d, y-d, x+d, y+d);
	}
		
	/**
	 * Draws the cross into the Graphics2D object.
	 * @param g2d The Graphics2D object to draw into.
	 */
	public void draw(Graphics2D g2d) {
		g2d.draw(circle);
		g2d.draw(line1);
		g2d.draw(line2);
	}
}

}
