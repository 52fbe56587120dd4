package atp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import org.scilab.forge.jlatexmath.TeXConstants;
import org.scilab.forge.jlatexmath.TeXFormula;
import org.scilab.forge.jlatexmath.TeXIcon;

/**
 * Draws formulas written in LaTeX, typeset by jlatexmath.
 */
public class MHotEqn {
	
	/**
	 * The corner of the formula's box at the given point: LEFT or RIGHT with UPPER or LOWER.
	 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int UPPER = 2;
	public static final int LOWER = 3;
	
	/**
	 * Draws tex upright with its corner named by horizontal and vertical at (x, y), scaled with
	 * the transform of g2D, also where that transform points y up.
	 * @param size The font size in pixels at scale 1.
	 */
	public static void draw(String tex, int size, Color color, Graphics2D g2D, double x, double y,
			int horizontal, int vertical) {
		TeXIcon icon = new TeXFormula(tex).createTeXIcon(TeXConstants.STYLE_DISPLAY, size);
		icon.setForeground(color);
		AffineTransform transform = g2D.getTransform();
		g2D.translate(x, y);
		if (transform.getDeterminant()<0) g2D.scale(1, -1);
		icon.paintIcon(null, g2D, (horizontal==RIGHT)? -icon.getIconWidth(): 0,
				(vertical==LOWER)? -icon.getIconHeight(): 0);
		g2D.setTransform(transform);
	}
	
}
