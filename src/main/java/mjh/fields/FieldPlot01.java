package mjh.fields;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/**
 * Draws the field lines of a Field01, the lines of constant vector potential, in chosen regions.
 */
public class FieldPlot01 {
	
	private Field01 field;
	private int[] regionIndices;
	private double markLength;
	private double[] markRadii = {};
	
	/**
	 * @param regionIndices The regions to draw the field lines in.
	 */
	public FieldPlot01(Field01 field, int[] regionIndices) {
		this.field = field;
		this.regionIndices = regionIndices;
	}
	
	public void setMarkLength(double markLength) {
		this.markLength = markLength;
	}
	
	/**
	 * @param markRadii The radii at which each field line gets a mark of its direction.
	 */
	public void setMarkRadii(double[] markRadii) {
		this.markRadii = markRadii;
	}
	
	/**
	 * Draws the lines A = k*deltaA, k whole, in the current paint. With A = M(r)*sin(alpha+phi(r))
	 * a line follows one of the two angles at which A is k*deltaA from radius to radius.
	 * @param deltaA The step in A between two lines, in Vs/m.
	 * @param deltaL The radial step of the polylines.
	 * @return The number of polylines drawn.
	 */
	public int createAndDrawSinusoidalFieldLines(double deltaA, double deltaL, Graphics2D g2D) {
		int lines = 0;
		for (int index: regionIndices) {
			Region01 region = field.getRegions()[index];
			double rOuter = 1/region.curvature;
			int steps = (int) Math.ceil((rOuter-region.innerRadius)/deltaL);
			double maximum = 0;
			for (int i=0; i<=steps; i++) {
				double r = region.innerRadius + i*(rOuter-region.innerRadius)/steps;
				maximum = Math.max(maximum, Math.hypot(region.getS(r), region.getC(r)));
			}
			int kMax = (int) (maximum/deltaA);
			for (int k=-kMax; k<=kMax; k++) {
				for (int branch=0; branch<2; branch++) {
					Path2D path = new Path2D.Double();
					int points = 0;
					for (int i=0; i<=steps+1; i++) {
						double r = region.innerRadius + i*(rOuter-region.innerRadius)/steps;
						double alpha = (i>steps)? Double.NaN: getAlpha(region, r, k*deltaA, branch);
						if (!Double.isNaN(alpha)) {
							if (points++==0) path.moveTo(r*Math.cos(alpha), r*Math.sin(alpha));
							else path.lineTo(r*Math.cos(alpha), r*Math.sin(alpha));
						} else {
							if (points>1) {
								g2D.draw(path);
								lines++;
							}
							path = new Path2D.Double();
							points = 0;
						}
					}
					for (double r: markRadii) {
						double alpha = getAlpha(region, r, k*deltaA, branch);
						if ((r>=region.innerRadius) && (r<=rOuter) && !Double.isNaN(alpha)) {
							drawMark(region, r, alpha, g2D);
						}
					}
				}
			}
		}
		return lines;
	}
	
	/**
	 * @return The angle of the given branch at which A(r, alpha) equals a, or NaN where there is
	 * none.
	 */
	private double getAlpha(Region01 region, double r, double a, int branch) {
		double s = region.getS(r);
		double c = region.getC(r);
		double amplitude = Math.hypot(s, c);
		if (!(amplitude>Math.abs(a))) return Double.NaN;
		double asin = Math.asin(a/amplitude);
		return ((branch==0)? asin: Math.PI-asin) - Math.atan2(c, s);
	}
	
	/**
	 * Fills a triangle of markLength at (r, alpha), pointing along B.
	 */
	private void drawMark(Region01 region, double r, double alpha, Graphics2D g2D) {
		double[] a = region.coefficients;
		double cos = Math.cos(alpha);
		double sin = Math.sin(alpha);
		double bR = (region.getS(r)*cos - region.getC(r)*sin)/r;
		double bAlpha = -(a[0] - a[1]/(r*r))*sin - (a[2] - a[3]/(r*r))*cos;
		double bX = bR*cos - bAlpha*sin;
		double bY = bR*sin + bAlpha*cos;
		double length = Math.hypot(bX, bY);
		double ux = .5*markLength*bX/length;
		double uy = .5*markLength*bY/length;
		double x = r*cos;
		double y = r*sin;
		Path2D mark = new Path2D.Double();
		mark.moveTo(x+ux, y+uy);
		mark.lineTo(x-ux-.4*uy, y-uy+.4*ux);
		mark.lineTo(x-ux+.4*uy, y-uy-.4*ux);
		mark.closePath();
		g2D.fill(mark);
	}
	
}
