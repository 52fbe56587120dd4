package mjh.fields;

/**
 * The two-dimensional magnetostatic field of sinusoidal surface currents on the borders of
 * concentric cylindrical regions. Lengths are in drawing units, taken as metres.
 */
public class Field01 {
	
	private static final double MU0 = 4*Math.PI*1e-7;
	private Region01[] regions;
	private Border01[] borders;
	private int[] currentBorders;
	/** The space beyond the last region, with A = 0 at its outer radius. */
	private Region01 outerRegion;
	private int n = 0;
	
	/**
	 * @param numberOfRegions The number of regions to be added.
	 * @param currentBorders The indices of the borders that carry surface current.
	 * @param outerReluctivity The relative reluctivity of the space beyond the last region.
	 * @param outerCurvature 1/outer radius of that space; 0 for a space out to infinity.
	 */
	public Field01(int numberOfRegions, int[] currentBorders, double outerReluctivity,
			double outerCurvature) {
		if (numberOfRegions<1) throw new IllegalArgumentException("no regions");
		regions = new Region01[numberOfRegions];
		this.currentBorders = currentBorders;
		outerRegion = new Region01(numberOfRegions, outerCurvature, outerReluctivity);
	}
	
	/** Adds the next region, which begins at the outer radius of the one before. */
	public void add(Region01 region) {
		if ((n==regions.length) || (region.index!=n)) {
			throw new IllegalArgumentException("region " + region.index + " out of order");
		}
		if ((n>0) && (region.curvature>=regions[n-1].curvature)) {
			throw new IllegalArgumentException("radius of region " + n + " does not grow");
		}
		if (n>0) region.innerRadius = 1/regions[n-1].curvature;
		regions[n++] = region;
	}
	
	/**
	 * Creates the borders, those named in the constructor with a surface current density.
	 */
	public void createSurfaceCurrentDensities() {
		if (n<regions.length) throw new IllegalStateException("only " + n + " regions added");
		if (outerRegion.curvature>=regions[n-1].curvature) {
			throw new IllegalArgumentException("outer space ends inside the last region");
		}
		borders = new Border01[n];
		for (int i=0; i<n; i++) borders[i] = new Border01(1/regions[i].curvature, false);
		for (int i: currentBorders) {
			if ((i<0) || (i>=n)) throw new IllegalArgumentException("no border " + i);
			borders[i].carriesCurrent = true;
		}
	}
	
	public Region01[] getRegions() {
		return regions;
	}
	
	public Border01[] getBorders() {
		return borders;
	}
	
	/**
	 * Computes the coefficients of all regions: no 1/r term at the centre, A = 0 at the outer
	 * radius of the outer space, and at each border A continuous and the jump of H_alpha equal
	 * to K.
	 */
	public void solve() {
		int size = 2*n+2;
		// unknowns a and b of region i at 2*i and 2*i+1; the last two columns hold the sin and
		// cos parts of the right-hand side
		double[][] m = new double[size][size+2];
		m[0][1] = 1;
		for (int i=0; i<n; i++) {
			double r = borders[i].radius;
			double[] row1 = m[2*i+1];
			double[] row2 = m[2*i+2];
			row1[2*i] = r;
			row1[2*i+1] = 1/r;
			row1[2*i+2] = -r;
			row1[2*i+3] = -1/r;
			double nuInner = regions[i].reluctivity;
			double nuOuter = (i==n-1)? outerRegion.reluctivity: regions[i+1].reluctivity;
			row2[2*i] = nuInner;
			row2[2*i+1] = -nuInner/(r*r);
			row2[2*i+2] = -nuOuter;
			row2[2*i+3] = nuOuter/(r*r);
			row2[size] = MU0*borders[i].kSin;
			row2[size+1] = MU0*borders[i].kCos;
		}
		m[size-1][size-2] = 1;
		m[size-1][size-1] = outerRegion.curvature*outerRegion.curvature;
		// Gauss-Jordan elimination with partial pivoting
		for (int j=0; j<size; j++) {
			int p = j;
			for (int i=j+1; i<size; i++) if (Math.abs(m[i][j])>Math.abs(m[p][j])) p = i;
			double[] row = m[p];
			m[p] = m[j];
			m[j] = row;
			for (int i=0; i<size; i++) {
				if (i==j) continue;
				double factor = m[i][j]/m[j][j];
				for (int k=j; k<size+2; k++) m[i][k] -= factor*m[j][k];
			}
		}
		for (int i=0; i<=n; i++) {
			Region01 region = (i==n)? outerRegion: regions[i];
			for (int k=0; k<2; k++) {
				region.coefficients[2*k] = m[2*i][size+k]/m[2*i][2*i];
				region.coefficients[2*k+1] = m[2*i+1][size+k]/m[2*i+1][2*i+1];
			}
		}
	}
	
}
