package feature.volatilitylab.skew;

import jclient.Instrument2;

/**
 * The call and put implied volatilities of one strike; a side without one holds null.
 */
public final class IvPair {

  private final Instrument2 instrument;
  private Double callIv;
  private Double putIv;

  IvPair(Instrument2 instrument) {
    this.instrument = instrument;
  }

  /** @return the first option of the strike that was seen */
  public Instrument2 getInstrument() {
    return instrument;
  }

  public Double getCallIv() {
    return callIv;
  }

  void setCallIv(Double callIv) {
    this.callIv = callIv;
  }

  public Double getPutIv() {
    return putIv;
  }

  void setPutIv(Double putIv) {
    this.putIv = putIv;
  }
}
