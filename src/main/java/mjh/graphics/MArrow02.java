package mjh.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/**
 * An arrow from (x1, y1) to (x2, y2) with a filled head whose back is set in towards the tip.
 */
public class MArrow02 {
	
	/** Kinds of arrow: a horizontal arrow keeps y1, a vertical one x1. */
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	public static final int GENERAL = 2;
	/** Modes: the head length relative to the arrow's length, the inset to the head length. */
	public static final int HEAD_LENGTH_RELATIVE = 1;
	public static final int INSET_RELATIVE = 1;
	
	private double x1, y1, x2, y2;
	private Color color;
	private int kind;
	private double headLength = 10;
	/**
	 * Distance from the tip to the point where the back of the head meets the shaft; equal to the
	 * head length, the head is a triangle.
	 */
	private double inset = 8;
	private boolean headLengthRelative = false;
	private boolean insetRelative = false;
	
	/** An arrow drawn in the current paint. */
	public MArrow02(double x1, double y1, double x2, double y2) {
		this(x1, y1, x2, y2, null, GENERAL);
	}
	
	public MArrow02(double x1, double y1, double x2, double y2, Color color, int kind) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.color = color;
		this.kind = kind;
	}
	
	public MArrow02(double x1, double y1, double x2, double y2, Color color, int kind,
			double headLength, double inset, int headLengthMode, int insetMode) {
		this(x1, y1, x2, y2, color, kind);
		this.headLength = headLength;
		this.inset = inset;
		headLengthRelative = (headLengthMode==HEAD_LENGTH_RELATIVE);
		insetRelative = (insetMode==INSET_RELATIVE);
	}
	
	/** Draws the arrow from the origin along x; a negative length points left. */
	public void setHorizontalAndDraw(double length, Graphics2D g2D) {
		setPolarAndDraw(length, 0, g2D);
	}
	
	/** Draws the arrow from the origin at angle, in radians. */
	public void setPolarAndDraw(double length, double angle, Graphics2D g2D) {
		x1 = 0;
		y1 = 0;
		x2 = length*Math.cos(angle);
		y2 = length*Math.sin(angle);
		draw(g2D);
	}
	
	/** Draws the arrow as last set; an arrow of length 0 draws nothing. */
	public void draw(Graphics2D g2D) {
		double dx = (kind==VERTICAL)? 0: x2-x1;
		double dy = (kind==HORIZONTAL)? 0: y2-y1;
		double length = Math.hypot(dx, dy);
		if (length==0) return;
		if (color!=null) g2D.setPaint(color);
		double ux = dx/length;
		double uy = dy/length;
		double h = Math.min(headLengthRelative? headLength*length: headLength, length);
		double in = Math.min(insetRelative? inset*h: inset, h);
		double w = .3*h;
		double xTip = x1+dx;
		double yTip = y1+dy;
		g2D.draw(new Line2D.Double(x1, y1, xTip-in*ux, yTip-in*uy));
		Path2D head = new Path2D.Double();
		head.moveTo(xTip, yTip);
		head.lineTo(xTip-h*ux-w*uy, yTip-h*uy+w*ux);
		head.lineTo(xTip-in*ux, yTip-in*uy);
		head.lineTo(xTip-h*ux+w*uy, yTip-h*uy-w*ux);
		head.closePath();
		g2D.fill(head);
	}
	
	public static void draw(double x1, double y1, double x2, double y2, Color color, int kind,
			Graphics2D g2D) {
		new MArrow02(x1, y1, x2, y2, color, kind).draw(g2D);
	}
	
	/**
	 * Draws an arc of radius r about (x, y) from phiStart to phiEnd, in radians, with the head at
	 * phiEnd. The coordinates are taken with y up.
	 */
	public static void drawArcArrow(double x, double y, double r, double phiStart, double phiEnd,
			Color color, Graphics2D g2D) {
		g2D.setPaint(color);
		g2D.draw(new Arc2D.Double(x-r, y-r, 2*r, 2*r, -Math.toDegrees(phiStart),
				-Math.toDegrees(phiEnd-phiStart), Arc2D.OPEN));
		double sign = Math.signum(phiEnd-phiStart);
		double xEnd = x + r*Math.cos(phiEnd);
		double yEnd = y + r*Math.sin(phiEnd);
		new MArrow02(xEnd+10*sign*Math.sin(phiEnd), yEnd-10*sign*Math.cos(phiEnd), xEnd, yEnd,
				color, GENERAL).draw(g2D);
	}
	
}
