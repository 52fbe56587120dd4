package mjh.fields;

/**
 * The border at the outer radius of a region, which may carry a sinusoidal surface current density
 * K = kSin*sin(alpha) + kCos*cos(alpha) in A/m, positive out of the page.
 */
public class Border01 {
	
	double radius;
	boolean carriesCurrent;
	double kSin = 0;
	double kCos = 0;
	
	Border01(double radius, boolean carriesCurrent) {
		this.radius = radius;
		this.carriesCurrent = carriesCurrent;
	}
	
	/**
	 * Sets the surface current density; Field01.solve takes it into account.
	 * @param harmonic The index of the space harmonic; the model holds the fundamental, 0.
	 * @param kSin The amplitude of the part with sin(alpha).
	 * @param kCos The amplitude of the part with cos(alpha).
	 */
	public void setK(int harmonic, double kSin, double kCos) {
		if (!carriesCurrent) throw new IllegalStateException("border without current");
		this.kSin = kSin;
		this.kCos = kCos;
	}
	
}
