package feature.volatilitylab.skew;

import jclient.Instrument2;

/**
 * A skew chart's data: the instrument it is for and its series. A new instrument clears the
 * series; an update tells the callback to redraw.
 */
class DataHandler {
  private final SkewSeriesModel seriesModel = new SkewSeriesModel();
  private volatile Runnable callback;
  private volatile Instrument2 instrument;

  DataHandler(Runnable callback) {
    this.callback = callback;
  }

  void setCallback(Runnable callback) {
    this.callback = callback;
  }

  Instrument2 getInstrument() {
    return instrument;
  }

  void setInstrument(Instrument2 instrument) {
    if (this.instrument != instrument) {
      seriesModel.clear();
    }
    this.instrument = instrument;
  }

  SkewSeriesModel getSeriesModel() {
    return seriesModel;
  }

  void update() {
    callback.run();
  }
}
