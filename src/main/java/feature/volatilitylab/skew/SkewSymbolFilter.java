/*
 * Predicate that accepts only valid instruments whose underlying key matches the given one,
 * compared with Log.objectsEqual.
 */
package feature.volatilitylab.skew;

import jclient.Instrument2;

import jutils.Log;
import jutils.pattern.functor.Functor;

class SkewSymbolFilter implements Functor<Instrument2, Boolean> {

  final String underlyingKey;
  final OptionSkewChart chart;

  SkewSymbolFilter(OptionSkewChart chart, String underlyingKey) {
    super();
    this.chart = chart;
    this.underlyingKey = underlyingKey;
  }

  @Override
  public Boolean apply(Instrument2 i) {
    return !Instrument2.isInvalid(i) && Log.objectsEqual(i.getUnderlyingKey(), underlyingKey);
  }

}
