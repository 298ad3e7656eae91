package jutils;

/**
 * utility class for {@link Double} and double arithmetics
 */
public final class DoubleUtils
{
  /**
   * NaN gives -1 against everything, itself included, because every comparison with NaN is false.
   */
  /** Set: a valid number (see Log.isValid), not the unset marker. */
  public static boolean isSet(double d) { return Log.isValid(d); }

  public static boolean isUnset(double d) { return !Log.isValid(d); }

  public static int compare(double f1, double f2)
  {
    if (f1 == f2)
      return 0;
    if (f1 > f2)
      return 1;
    return -1;
  }

  public static double distance(double f1, double f2)
  {
    double s1 = Math.signum(f1);
    double s2 = Math.signum(f2);
    if (s1 == s2)
      return Math.abs(f2 - f1);
    if (s1 == 0.0D && f2 > -1.7976931348623157E+308D)
      return Math.abs(f2);
    if (s2 == 0.0D && f1 > -1.7976931348623157E+308D)
      return Math.abs(f1);
    // With opposite signs the distance is af1+af2. When that sum would pass MAX_VALUE, MAX_VALUE
    // is returned instead of infinity.
    double af1 = Math.abs(f1);
    double af2 = Math.abs(f2);
    // the sum of both magnitudes must not overflow
    if (-1.7976931348623157E+308D + af1 <= -af2)
      return Math.abs(f2 - f1);
    return 1.7976931348623157E+308D;
  }

  /**
   * min entry in an array of doubles
   * 
   * @param doubles the doubles
   * @return min of {@code doubles}
   */
  public static double min(double... doubles)
  {
    // An empty array gives MAX_VALUE, and any NaN entry makes the result NaN.
    double min = 1.7976931348623157E+308D;
    for (double d : doubles)
      min = Math.min(min, d);
    return min;
  }

  /**
   * max entry in an array of doubles
   * 
   * @param doubles the doubles
   * @return max of {@code doubles}
   */
  public static double max( double... doubles)
  {
    double max = -1.7976931348623157E+308D;
    for (double d : doubles)
      max = Math.max(max, d);
    return max;
  }

  private DoubleUtils()
  {
    throw new AssertionError();
  }
}
