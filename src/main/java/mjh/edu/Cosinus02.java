package mjh.edu;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/**
 * A cosine drawn as the polyline through (k*deltaX, amplitude*cos(k*deltaAlpha + phase) + offset)
 * for k from from to to.
 */
public class Cosinus02 {
	
	private Path2D path = new Path2D.Double();
	private Color color;
	
	public Cosinus02(double amplitude, double phase, double deltaX, double deltaAlpha, int from,
			int to, double offset, Color color) {
		this.color = color;
		path.moveTo(from*deltaX, amplitude*Math.cos(from*deltaAlpha+phase) + offset);
		for (int k=from+1; k<=to; k++) {
			path.lineTo(k*deltaX, amplitude*Math.cos(k*deltaAlpha+phase) + offset);
		}
	}
	
	/**
	 * Draws the whole polyline in its color.
	 */
	public void drawAll(Graphics2D g2D) {
		g2D.setPaint(color);
		g2D.draw(path);
	}
	
}
