package jclient.record;

import java.util.LinkedHashSet;
import java.util.Set;

import nia.ContentValue;

/**
 * The volatility curves that the record observers subscribed to, shared by all of them: a curve
 * is requested once, by the observer whose add reports it new.
 */
public class CurveSubscriptions {

  private static final Set<ContentValue> curves = new LinkedHashSet<ContentValue>();

  private CurveSubscriptions() {
  }

  /**
   * @return true when the curve was not subscribed yet
   */
  public static synchronized boolean add(ContentValue curve) {
    return curves.add(curve);
  }

  public static synchronized boolean remove(ContentValue curve) {
    return curves.remove(curve);
  }
}
