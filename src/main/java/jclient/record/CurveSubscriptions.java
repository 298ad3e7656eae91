package jclient.record;

import java.util.LinkedHashSet;
import java.util.Set;

import nia.ExpiryVolCurve;

/**
 * The volatility curves that the record observers subscribed to, shared by all of them: a curve
 * is requested once, by the observer whose add reports it new.
 */
public class CurveSubscriptions {

  private static final Set<ExpiryVolCurve> curves = new LinkedHashSet<ExpiryVolCurve>();

  private CurveSubscriptions() {
  }

  /**
   * @return true when the curve was not subscribed yet
   */
  public static synchronized boolean add(ExpiryVolCurve curve) {
    return curves.add(curve);
  }

  public static synchronized boolean remove(ExpiryVolCurve curve) {
    return curves.remove(curve);
  }
}
