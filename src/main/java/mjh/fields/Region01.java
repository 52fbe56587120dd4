package mjh.fields;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;

/**
 * A cylindrical region, a disk or a ring about the origin, of constant relative reluctivity. In it
 * the vector potential is A = (a*r + b/r)*sin(alpha) + (c*r + d/r)*cos(alpha).
 */
public class Region01 {
	
	int index;
	double curvature;
	double reluctivity;
	double innerRadius = 0;
	/**
	 * a, b, c and d, set by Field01.solve.
	 */
	double[] coefficients = new double[4];
	
	/**
	 * @param index The position of the region, counted from the origin.
	 * @param curvature 1/outer radius; 0 for a region out to infinity.
	 * @param reluctivity The relative reluctivity; 0 for ideal iron, 1 for air.
	 */
	public Region01(int index, double curvature, double reluctivity) {
		this.index = index;
		this.curvature = curvature;
		this.reluctivity = reluctivity;
	}
	
	/** @return a*r + b/r, the part of A_z in Vs/m with sin(alpha). */
	double getS(double r) {
		return coefficients[0]*r + coefficients[1]/r;
	}
	
	double getC(double r) {
		return coefficients[2]*r + coefficients[3]/r;
	}
	
	/**
	 * Fills the disk or ring of the region with color.
	 */
	public void drawCylinder(Color color, Graphics2D g2D) {
		double r = 1/curvature;
		Path2D path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
		path.append(new Ellipse2D.Double(-r, -r, 2*r, 2*r), false);
		path.append(new Ellipse2D.Double(-innerRadius, -innerRadius, 2*innerRadius, 2*innerRadius),
				false);
		g2D.setPaint(color);
		g2D.fill(path);
	}
	
}
