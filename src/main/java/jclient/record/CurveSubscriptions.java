package jclient.record;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import nia.ContentValue;

/**
 * The volatility curves an observer subscribed to.
 */
public class CurveSubscriptions {

  private final Set<ContentValue> curves = new LinkedHashSet<ContentValue>();

  public synchronized boolean add(ContentValue curve) {
    return curves.add(curve);
  }

  public synchronized boolean remove(ContentValue curve) {
    return curves.remove(curve);
  }

  public synchronized Set<ContentValue> getCurves() {
    return Collections.unmodifiableSet(new LinkedHashSet<ContentValue>(curves));
  }
}
