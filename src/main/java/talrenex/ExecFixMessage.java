package talrenex;

import jfix.FixMessage2;
import jfix.FixMessageBase;

/**
 * A parsed execution-side FIX message: it keeps the message it was read from.
 */
class ExecFixMessage extends FixMessageBase {
  private final FixMessage2 message;

  ExecFixMessage(FixMessage2 message) {
    this.message = message;
  }
}
