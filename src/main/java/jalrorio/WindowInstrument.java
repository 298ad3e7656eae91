package jalrorio;

import jclient.Instrument2;

/**
 * A leg instrument of a combo window: initializing it makes its quote record and its option model
 * before the window shows them.
 */
class WindowInstrument {

  private final Instrument2 instrument;

  WindowInstrument(Instrument2 instrument) {
    this.instrument = instrument;
  }

  Instrument2 getInstrument() {
    return instrument;
  }

  void initialize() {
    instrument.getRecord();
    instrument.getCalcVisitor();
  }
}
