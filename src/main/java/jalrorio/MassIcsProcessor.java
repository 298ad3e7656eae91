package jalrorio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;

import jclient.SecdefListener;

/**
 * Resolves the legs of several ICS combos at once. Each leg's secdef response fills the leg data of
 * its combo's holder; once every leg has answered, the holders whose legs all resolved go to the
 * callback, in the order their first leg was added.
 */
class MassIcsProcessor {

  private final Callback<List<Flags>> callback;
  /** The legs still waiting for an answer, by holder. */
  private final Map<Flags, Integer> pending = new LinkedHashMap<Flags, Integer>();
  private final List<Flags> rejected = new ArrayList<Flags>();

  MassIcsProcessor(Callback<List<Flags>> callback) {
    this.callback = callback;
  }

  /**
   * Registers one leg of a combo.
   *
   * @return the listener to hand to the leg's secdef request
   */
  synchronized SecdefListener addLeg(elrelin.ComboDefinition secdef, elrelin.PriceRatio leg, Flags holder) {
    Integer count = pending.get(holder);
    pending.put(holder, count == null ? 1 : count + 1);
    return new MassIcsLegProcessor(this, secdef, leg, holder);
  }

  private void answered(Flags holder, boolean resolved) {
    List<Flags> done = null;
    synchronized (this) {
      if (!resolved && !rejected.contains(holder)) {
        rejected.add(holder);
      }
      Integer count = pending.get(holder);
      if (count != null) {
        pending.put(holder, count - 1);
      }
      for (Integer left : pending.values()) {
        if (left > 0) {
          return;
        }
      }
      done = new ArrayList<Flags>(pending.keySet());
      done.removeAll(rejected);
      pending.clear();
      rejected.clear();
    }
    callback.execute(done);
  }

  static void legResolved(MassIcsProcessor processor, Flags holder) {
    processor.answered(holder, true);
  }

  static void legRejected(MassIcsProcessor processor, Flags holder) {
    processor.answered(holder, false);
  }
}
