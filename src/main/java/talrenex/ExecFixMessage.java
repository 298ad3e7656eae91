package talrenex;

import jfix.SessionFixMessage;
import jfix.FixMessageBase;

/**
 * A parsed execution-side FIX message: it keeps the message it was read from.
 */
class ExecFixMessage extends FixMessageBase {
  private final SessionFixMessage message;

  ExecFixMessage(SessionFixMessage message) {
    this.message = message;
  }
}
