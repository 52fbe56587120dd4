package mjh.fields;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class Field01Test {
	
	/**
	 * The model of lorsabex.MRootPane: iron rotor to 60.5, air gap to the bore at 82.5, iron stator.
	 */
	private Field01 createField(double k) {
		Field01 field = new Field01(3, new int[] {1}, 1.0, 0.0);
		field.add(new Region01(0, 1/60.5, 0.0));
		field.add(new Region01(1, 1/82.5, 1.0));
		field.add(new Region01(2, 1/104.5, 0.0));
		field.createSurfaceCurrentDensities();
		field.getBorders()[1].setK(0, k, 0);
		field.solve();
		return field;
	}
	
	/**
	 * Between ideal iron surfaces, with K sin(alpha) at the bore, H_alpha is 0 at the rotor and -K
	 * at the bore: A = a*(r + 60.5^2/r)*sin(alpha), a = mu0*K/(1 - (60.5/82.5)^2).
	 */
	@Test
	public void solveGivesTheAirGapFieldBetweenIronSurfaces() {
		Region01 gap = createField(2).getRegions()[1];
		double a = 4e-7*Math.PI*2/(1 - Math.pow(60.5/82.5, 2));
		for (double r = 60.5; r<=82.5; r += 5.5) {
			assertEquals(a*(r + 60.5*60.5/r), gap.getS(r), 1e-12);
			assertEquals(0, gap.getC(r), 1e-12);
		}
	}
	
	@Test
	public void fieldLinesFollowTheCurrent() {
		int[] lines = new int[3];
		for (int i=0; i<3; i++) {
			FieldPlot01 plot = new FieldPlot01(createField(1 - i*.5), new int[] {1});
			plot.setMarkRadii(new double[] {66});
			BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
			lines[i] = plot.createAndDrawSinusoidalFieldLines(.00005, 5, image.createGraphics());
		}
		assertArrayEquals(new int[] {26, 14, 0}, lines);
	}
	
	@Test
	public void inconsistentModelsThrow() {
		Field01 field = new Field01(2, new int[] {2}, 1.0, 0.0);
		assertThrows(IllegalArgumentException.class, () -> field.add(new Region01(1, .1, 1)));
		field.add(new Region01(0, .1, 1));
		assertThrows(IllegalArgumentException.class, () -> field.add(new Region01(1, .2, 1)));
		assertThrows(IllegalStateException.class, () -> field.createSurfaceCurrentDensities());
		field.add(new Region01(1, .05, 1));
		assertThrows(IllegalArgumentException.class, () -> field.createSurfaceCurrentDensities());
		assertThrows(IllegalStateException.class, () -> createField(1).getBorders()[0].setK(0, 1, 0));
	}
	
}
