/*
 * Animates a machine cross-section with a sinusoidally distributed winding, next to plots of its
 * field. processSize builds five y-up transforms for the left, centre and right panels in an upper
 * and a lower row. drawBasicImage draws the static parts of the chosen mode. drawForTimingFraction
 * draws the time-varying winding, field lines, curves and arrows, and drawOnBasicImage adds trace
 * segments. The two frame methods share angle, x and yH, while xOld and yHOld carry the previous
 * point. Every branch compares the toggle panel's selection string with the labels made in
 * initComponents.
 */
package lorsabex;

import atp.MHotEqn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import mjh.edu.Cosinus02;
import mjh.edu.MAnimationRootPane02;
import mjh.edu.SinusoidalWinding02;
import mjh.fields.Border01;
import mjh.fields.Field01;
import mjh.fields.FieldPlot01;
import mjh.fields.Region01;
import mjh.graphics.MArrow02;
import mjh.util.Debug;
import mjh.util.swing.MGridBagPanel;
import mjh.util.swing.MTogglePanel;

public class MRootPane extends MAnimationRootPane02 {

	private double fontSize = 15;
	
	/**
	 * Named by column (left, centre, right) and row (upper, lower); each has a negative y scale so
	 * positive values point up, and all are rebuilt in processSize.
	 */
	private AffineTransform trLU;	
	private AffineTransform trCU;	
	private AffineTransform trRU;	
	private AffineTransform trCL;	
	private AffineTransform trRL;

	/**
	 * Layout sizes at resize factor 1, giving a 630 by 440 image whose two rows are each 220 high.
	 */
	private int hUpperInitial = 220;
	private int wLeftInitial = 230;
	private int wCentreInitial = 200;
	private int wRightInitial = 200;
	
	// stator and rotor parameters
	private double r_arrow = 0.515*hUpperInitial;
	/**
	 * From hUpperInitial: outer stator 104.5, inner stator 82.5, rotor 60.5.
	 */
	private double r_se = 0.475*hUpperInitial;
	private double r_si = 0.375*hUpperInitial;
	private double r_r = 0.275*hUpperInitial;
	private int n_winding = 7;
	private Color contourColor = Color.RED;
	private SinusoidalWinding02 sinusoidalWinding02;
	
	/**
	 * Top of the vertical axes, 105.16, a little above the largest curve value amplitudeH = 88.
	 */
	private double yCUMax = .4*hUpperInitial*1.195;
	
	// currents
	private int n_step = 100;
	private MArrow02 horizontalArrow;
	private MArrow02 arrowLeft;
	private MArrow02 arrowRight;
	private MArrow02 rotorArrow;
	private int n_pijltjes = 10;
	private MArrow02 contourArrow;
	
	/**
	 * 2π/100 ≈ 0.0628 rad, so angle = fraction·n_step·deltaAlpha runs over 0..2π as fraction goes
	 * 0..1; fraction 0.25 gives π/2.
	 */
	private float deltaAlpha = 360.0f/n_step*(float) Math.PI/180;
	/**
	 * Curve amplitude 88, axis length 174 and full arrow length 90 at resize factor 1.
	 */
	private float amplitudeH = .4f*hUpperInitial;
	private float xAxisLength = .87f*wCentreInitial;
	private float arrowLength = .45f*wRightInitial;
	private float angle;
	private float x;
	private float yH;
	/**
	 * Previous trace point, saved at the end of drawForTimingFraction and used as the start of the
	 * next segment in drawOnBasicImage.
	 */
	private float xOld;
	private float yHOld;
	
	// for the animation
	private Field01 field01;
	private FieldPlot01 fieldPlot01;
	private double deltaA = .00005;
	private double deltaL = 5;	
	private Region01[] regions;
	private Border01[] borders;
		
	protected void firstInitializations() {
		super.firstInitializations();
		title = "SMWithOnePhase02";
		propertiesFileString = "LorsaBex.txt";
		parameterInfo = new String[][] {
			{"background", "String", "background color"},
			{"menuBar", "boolean", "show a menu bar"}
		};
		String s = "power-lab.example";
		aboutString = "Sam Doe<br>2006-11-27<br>" +
			"<a href=http://" + s + ">" + s + "</a>";
		aboutTitle = "Power Lab";
		
		// image size
		initialImageWidth = wLeftInitial+wCentreInitial+wRightInitial;
		initialImageHeight = 2*hUpperInitial;
		frameWidth = 750; frameHeight = 500;
		
		// colors
		colors.put("machine", new Color(216,179,150,255));	
		
		// currents
		horizontalArrow = new MArrow02(0,0,100,0, Color.BLACK,
				MArrow02.HORIZONTAL);
		arrowLeft = new MArrow02(0,0,100,0, Color.RED,
			MArrow02.GENERAL);
		arrowRight = new MArrow02(0,0,100,0, Color.BLUE,
				MArrow02.GENERAL);
		// Machine color scaled by 0.8: (216,179,150) becomes (173,143,120).
		rotorArrow = new MArrow02(0,0,100,0,
				newColor(colors.get("machine"), 0.8),
				MArrow02.GENERAL, 1,1, 
				MArrow02.HEAD_LENGTH_RELATIVE, MArrow02.INSET_RELATIVE
			);
		contourArrow = new MArrow02(0,0,1,1);
				
		// stator and rotor
		sinusoidalWinding02 = new SinusoidalWinding02(n_winding, r_si-(r_si-r_r)/4, (r_si-r_r)/4);
		
		// animation
		durationDefault = 20000;
		
		// animation fields
		try {
			// Regions 0–2 take reciprocals of the rotor, inner and outer stator radii.
			// drawBasicImage fills regions 0 and 2 as iron, and each frame updates border 1, so
			// these indices must stay in line.
			field01 = new Field01(3, new int[] {1}, 1.0, 0.0);
			field01.add(new Region01(0, 1.0/r_r, 0.0));
			field01.add(new Region01(1, 1.0/r_si, 1.0));
			field01.add(new Region01(2, 1.0/r_se, 0.0));
			field01.createSurfaceCurrentDensities();
		} catch (Exception e) {
			// handleException ends the process, so the lines after the catch run only when the
			// field model was built.
			handleException(e);
		}
		borders = field01.getBorders();
		regions = field01.getRegions();
		fieldPlot01 = new FieldPlot01(field01, new int[] {1});
		fieldPlot01.setMarkLength(10);
		// Marks sit at radius (3·60.5+82.5)/4 = 66, a quarter of the way from rotor to inner
		// stator.
		fieldPlot01.setMarkRadii(new double[] {(3.0*r_r+r_si)/4});
	}
	
	protected void processExternalParameters(Properties properties) {
		super.processExternalParameters(properties);
	}
	
	/**
	 * Origins use truncated scaled sizes. The centre axis starts 0.13 of the column in, so its
	 * 0.87-wide axis ends at the column's right edge. At factor 1, trCU's origin is (256, 110) and
	 * trCL's is (256, 330).
	 */
	protected void processSize() {
		int hUpper = (int)(hUpperInitial*resizeFactor);
		int wLeft = (int)(wLeftInitial*resizeFactor);
		int wCentre = (int)(wCentreInitial*resizeFactor);
		int wRight = (int)(wRightInitial*resizeFactor);
		trLU = new AffineTransform(resizeFactor,0,0,-resizeFactor,
				0.5*hUpper,0.5*hUpper);
		trCU = new AffineTransform(resizeFactor,0,0,-resizeFactor,
				wLeft+0.13*wCentre,0.5*hUpper);
		trRU = new AffineTransform(resizeFactor,0,0,-resizeFactor,
				wLeft+wCentre+0.5*wRight,0.5*hUpper);
		trCL = new AffineTransform(resizeFactor,0,0,-resizeFactor,
				wLeft+0.13*wCentre,1.5*hUpper);
		trRL = new AffineTransform(resizeFactor,0,0,-resizeFactor,
				wLeft+wCentre+0.5*wRight,1.5*hUpper);
	}
	
	protected void processColors() {
	
	}
	
	protected void initChosenAnimation() {
		
	}
	
	protected void drawBasicImage(Graphics2D g2D) {
		String choice = selectAnimationPanel.getSelectionString();
		
		// stator and rotor
		g2D.setTransform(trLU);
		double phi = .5;
		// Arc arrow from 0 to 0.5 rad at radius r_arrow, labelled at its tip.
		MArrow02.drawArcArrow(0,0,r_arrow,0,phi, Color.black, g2D);
		MHotEqn.draw("\\alpha_s", 16, Color.black, g2D, r_arrow*Math.cos(phi),
				r_arrow*Math.sin(phi), MHotEqn.LEFT, MHotEqn.LOWER);
		// These two modes draw the winding once at full current; the other modes redraw it each
		// frame scaled by cosAlpha.
		if (
			(choice.equals("Ampere's Law"))
			|| (choice.equals("Flux density"))
		) {
			// draw stator winding
			sinusoidalWinding02.draw(g2D, 1.0);
		}
		
		// show iron stator and rotor
		regions[0].drawCylinder(colors.get("machine"), g2D);
		regions[2].drawCylinder(colors.get("machine"), g2D);
		
		// axes for H and B
		g2D.setTransform(trCU);
		MArrow02.draw(0,0, xAxisLength, 0, Color.black, MArrow02.HORIZONTAL, g2D);
		MHotEqn.draw("\\alpha_s", 16, Color.black, g2D, xAxisLength, 0,
				MHotEqn.RIGHT, MHotEqn.UPPER);
		MArrow02.draw(0,-.4*hUpperInitial, 0, yCUMax, Color.black,
				MArrow02.VERTICAL, g2D);
		// Ampère's Law labels the vertical axis as magnetomotive force; the other modes label it B
		// and H.
		if (choice.equals("Ampere's Law")) {
			MHotEqn.draw("F_{\\!\\!m}", 16, Color.black, g2D, -5, yCUMax,
					MHotEqn.RIGHT, MHotEqn.UPPER);
		} else {
			MHotEqn.draw("B", 16, Color.black, g2D, -9, yCUMax,
					MHotEqn.RIGHT, MHotEqn.UPPER);
			MHotEqn.draw("H", 16, Color.black, g2D, -7, yCUMax-15,
					MHotEqn.RIGHT, MHotEqn.UPPER);
			
		}
		
		// show flux density
		if (choice.equals("Flux density")) {
			g2D.setTransform(trCU);
			// The arguments step 1.74 along the axis and 2π/100 in angle for 100 steps, so one
			// period spans the 174-long axis.
			Cosinus02 cosinus = new Cosinus02(amplitudeH, 0,
					xAxisLength/n_step, 2.0*Math.PI/n_step, 0, n_step,
					0.0, Color.black
				);
			cosinus.drawAll(g2D);
		}	
	
		// axes for the rotating fields
		if ((choice.equals("Rotating Fields")) || (choice.equals("Add Rotor"))) {
			g2D.setTransform(trCL);
			MArrow02.draw(0,0, xAxisLength, 0, Color.black, MArrow02.HORIZONTAL, g2D);
			MHotEqn.draw("\\alpha_s", 16, Color.black, g2D, xAxisLength, 0,
					MHotEqn.RIGHT, MHotEqn.UPPER);
			MArrow02.draw(0,-.4*hUpperInitial, 0, yCUMax, Color.black,
					MArrow02.VERTICAL, g2D);
			MHotEqn.draw("B", 16, Color.black, g2D, -9, yCUMax,
					MHotEqn.RIGHT, MHotEqn.UPPER);
			MHotEqn.draw("H", 16, Color.black, g2D, -7, yCUMax-15,
					MHotEqn.RIGHT, MHotEqn.UPPER);
		}
	}

	/**
	 * Recomputes the shared angle, x and yH from fraction. During the first cycle of Ampère's Law
	 * it joins the previous point to this one, so successive calls build the cosine trace. For
	 * example, fraction 0.5 gives angle π, x 87 and yH −88.
	 */
	protected void drawOnBasicImage(Graphics2D g2D, float fraction) {
		String choice = selectAnimationPanel.getSelectionString();
			
		angle = fraction*n_step*deltaAlpha;
		x = (fraction)*xAxisLength;
		yH = amplitudeH*(float) Math.cos(angle);
		if ((!firstCycleIsFinished) && (choice.equals("Ampere's Law"))) {
			g2D.setTransform(trCU);
			g2D.setPaint(Color.black);
			g2D.draw(new Line2D.Float(xOld, yHOld, x, yH));
		}
		
	}
	
	protected void drawForTimingFraction(Graphics2D g2D,  float timingFraction) {
		String choice = selectAnimationPanel.getSelectionString();
			
		// At zero the shared values are set here: angle 0, x 0 and yH 88; otherwise they keep what
		// drawOnBasicImage last stored.
		if (timingFraction==0) {
			angle = timingFraction*n_step*deltaAlpha;
			x = timingFraction*xAxisLength;
			yH = amplitudeH*(float) Math.cos(angle);
		}
	
		// define cosAlpha and sinAlpha
		double cosAlpha = 0;
		double sinAlpha = 0;
		if (choice.equals("Flux density")) {
			cosAlpha = 1;
			sinAlpha = 0;
		}
		if (
				(choice.equals("AC currents"))
				|| (choice.equals("AC + Arrow"))
				|| (choice.equals("Rotating Fields"))
				|| (choice.equals("Add Rotor"))
		) {
			cosAlpha = Math.cos(angle);
			sinAlpha = Math.sin(angle);
		}
				
		
		// show flux density and currents
		g2D.setTransform(trLU);
		if (
				(choice.equals("AC currents"))
				|| (choice.equals("AC + Arrow"))
				|| (choice.equals("Rotating Fields"))
				|| (choice.equals("Add Rotor"))
		) {
			sinusoidalWinding02.draw(g2D, cosAlpha);
		}
		if (
			(choice.equals("Flux density"))
			|| (choice.equals("AC currents"))
			|| (choice.equals("AC + Arrow"))
			|| (choice.equals("Rotating Fields"))
			|| (choice.equals("Add Rotor"))
		) {
			g2D.setPaint(Color.black);
			// The border value must be set before solve so that the field lines drawn next reflect
			// this frame's current.
			borders[1].setK(0, cosAlpha, 0);
			field01.solve();
			try {
				g2D.setPaint(Color.black);
				fieldPlot01.createAndDrawSinusoidalFieldLines(deltaA, deltaL, g2D);
			} catch (Exception e) {
				handleException(e);
			}
		}
		if (choice.equals("Add Rotor")) {
			// Leads the field by 5·deltaAlpha ≈ 0.314 rad; the geometry set here is drawn again in
			// the lower-right panel.
			rotorArrow.setPolarAndDraw(r_r, angle+5*deltaAlpha, g2D);
		}
		if ((choice.equals("Ampere's Law")) || (choice.equals("Flux density"))) {
			g2D.setPaint(contourColor);
			// Radius 93.5 lies midway in the stator iron; the half circle, closed by its chord,
			// turns with angle.
			double r = (r_se+r_si)*0.5;
			g2D.draw(
				new Arc2D.Double(-r,-r, 2*r,2*r,
				-angle/Math.PI*180, -180, Arc2D.CHORD)
			);
			contourArrow.setPolarAndDraw(.6*r, angle, g2D);
		}
		
		
		// show fluxDensity of currents
		g2D.setTransform(trCU);
		if ((choice.equals("Ampere's Law")) || (choice.equals("Flux density"))) {
			g2D.setPaint(Color.red);
			// Red marker on the cosine trace at the current angle.
			g2D.fill(new Ellipse2D.Double(x-2, amplitudeH*Math.cos(angle)-2, 4, 4));
		}
		if (
				(choice.equals("AC currents"))
				|| (choice.equals("AC + Arrow"))
				|| (choice.equals("Rotating Fields"))
				|| (choice.equals("Add Rotor"))
			) {
			// Standing curve whose amplitude, 88·cosAlpha, pulses with the current.
			Cosinus02 cosinus = new Cosinus02(amplitudeH*cosAlpha, 0,
					xAxisLength/n_step, 2.0*Math.PI/n_step, 0, n_step,
					0.0, Color.black
				);
			cosinus.drawAll(g2D);
		}
		if ((choice.equals("AC + Arrow")) || (choice.equals("Rotating Fields")) ||
				(choice.equals("Add Rotor"))) {
			g2D.setTransform(trRU);
			// Single arrow of length 90·cosAlpha.
			horizontalArrow.setHorizontalAndDraw(arrowLength*cosAlpha, g2D);
		}
		if ((choice.equals("Rotating Fields")) || (choice.equals("Add Rotor"))) {
			g2D.setTransform(trCL);
			// Two half-amplitude curves whose second argument is −angle and +angle.
			Cosinus02 cosinus = new Cosinus02(0.5*amplitudeH,-angle,
					xAxisLength/n_step, 2.0*Math.PI/n_step, 0, n_step,
					0.0, Color.red
				);
			cosinus.drawAll(g2D);
			cosinus = new Cosinus02(0.5*amplitudeH, angle,
					xAxisLength/n_step, 2.0*Math.PI/n_step, 0, n_step,
					0.0, Color.blue
				);
			cosinus.drawAll(g2D);		
		}
	
		// show the rotating field arrows
		if ((choice.equals("Rotating Fields")) || (choice.equals("Add Rotor"))) {
			g2D.setTransform(trRL);
			// Two arrows of length 45, read as length and angle, at +angle and −angle; their
			// horizontal parts add to 90·cos(angle), the length of the upper arrow.
			arrowLeft.setPolarAndDraw(.5*arrowLength, angle, g2D);
			arrowRight.setPolarAndDraw(.5*arrowLength, -angle, g2D);
			// Draws the rotor arrow with the geometry set in the upper-left block, so that block
			// must run first.
			if (choice.equals("Add Rotor")) rotorArrow.draw(g2D);
		}
		
		// define 'old' variables
		xOld = x;
		yHOld = yH;
		
		// Disposes the context it was given, so the caller must not draw with it afterwards.
		g2D.dispose();
	}

	protected void startAnimationAction() {
		
	}
	
	// newColor of Color color multiplied by factor
	private Color newColor(Color color, double factor) {
		int red = (int) Math.round(factor*color.getRed());
		int green = (int) Math.round(factor*color.getGreen());
		int blue = (int) Math.round(factor*color.getBlue());
		red = (red>255)? 255: red;
		red = (red<0)? 0: red;
		green = (green>255)? 255: green;
		green = (green<0)? 0: green;
		blue = (blue>255)? 255: blue;
		blue = (blue<0)? 0: blue;
		return new Color(red,green,blue);
	}
	
	/**
	 * Prints the trace, shows it in a dialog, then exits the whole process.
	 */
	private void handleException(Exception e) {
		e.printStackTrace();
		StackTraceElement[] elements = e.getStackTrace();
		String str = e.toString() + "\n";
		for (int i=0; i<elements.length; i++) {
			str = str + elements[i].toString() + "\n";
		}
		JOptionPane.showMessageDialog(this, str);
		System.exit(0);
	}
	protected void initComponents() {
		super.initComponents();
		
		MGridBagPanel eastPanel = new MGridBagPanel(0);
		// These labels must match the exact strings tested in the draw methods, or a mode draws
		// nothing of its own.
		selectAnimationPanel = new MTogglePanel(
			new String[]{"Ampere's Law", "Flux density", 
			"AC currents", "AC + Arrow",
			"Rotating Fields", "Add Rotor"
			}
		, true, this, true);
		eastPanel.add(selectAnimationPanel, 0, 0);
		eastPanel.add(new JLabel(" "), 0,1);
		eastPanel.add(controlAnimationPanel, 0, 2);
		eastPanel.add(new JLabel(" "), 0, 3);
		eastPanel.add(speedSlider, 0,4);
		if (fullScreen) {
			eastPanel.add(new JLabel(" "), 0,5);
			eastPanel.add(new JLabel("Exit: Alt F4 "), 0,6);
		}
		getContentPane().add(eastPanel, BorderLayout.EAST);
		
		Debug.message(this, "rootPane at end of initComponents: " + getBounds());
	}
		
}
