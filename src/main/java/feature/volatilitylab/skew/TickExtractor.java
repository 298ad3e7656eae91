/*
 * Converts a deep-book query result into a list of values, keeping only Tick events in their
 * original order. Each value keeps the tick's field id, value and time.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.hmdsquery.DeepBookValue;
import feature.volatilitylab.hmdsquery.ResultSetDeepBook;

import solleza.xml.Event;
import solleza.xml.Tick;

import java.util.ArrayList;
import java.util.List;

import jutils.pattern.functor.Functor;

final class TickExtractor implements Functor<ResultSetDeepBook, List<DeepBookValue>> {

  @Override
  public List<DeepBookValue> apply(ResultSetDeepBook result) {
    // The list is sized for all events, though non-tick events are skipped.
    List<DeepBookValue> list = new ArrayList<DeepBookValue>(result.getEvents().size());
    for (Event event : result.getEvents()) {
      if (event instanceof Tick) {
        Tick tick = (Tick) event;
        Integer field = Integer.valueOf(tick.getFieldId());
        Double value = tick.getValue();
        Long time = tick.getTime();
        DeepBookValue col = new DeepBookValue(field, value, time);
        list.add(col);
      }
    }
    return list;
  }

}
