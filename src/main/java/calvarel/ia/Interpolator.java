package calvarel.ia;

/**
 * Gives a curve's value between its known points.
 */
public interface Interpolator {
	double interpolate(double x);
}
