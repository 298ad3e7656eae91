package talrenex;

import jfix.FixMessage2;

class EmptyComboTransfer extends ExecFixMessage {
  private EmptyComboTransfer() { super(new FixMessage2("")); }
  /**
   * The argument only selects this constructor. The message is built from an empty string.
   */
  EmptyComboTransfer(ConstructorMarker marker) {
    this();
  }
}
