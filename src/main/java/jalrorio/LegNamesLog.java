package jalrorio;

import java.util.Set;

import jutils.Log;

/**
 * Logs the leg names that a routing check is going to try.
 */
final class LegNamesLog {

  private LegNamesLog() {
  }

  static void record(Set<String> names) {
    Log.info("AllowGuaranteedGetter - common leg names: " + names);
  }
}
