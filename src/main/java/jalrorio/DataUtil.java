package jalrorio;

import jutils.Log;

/**
 * Told the result of a leg validation. A receiver that does not handle it logs the error.
 */
interface DataUtil {
  default void onResult(ValidationResult validation) {
    Log.warn("unhandled validation result: " + validation);
  }
}
