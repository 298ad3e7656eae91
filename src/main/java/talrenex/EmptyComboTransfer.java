/*
 * ExecFixMessage wrapping a SessionFixMessage made from an empty string; outside callers must
 * supply a ConstructorMarker.
 */
package talrenex;

import jfix.SessionFixMessage;

class EmptyComboTransfer extends ExecFixMessage {
  private EmptyComboTransfer() { super(new SessionFixMessage("")); }
  EmptyComboTransfer(ConstructorMarker marker) {
    this();
  }
}
