package jclient.record;

import jclient.Instrument2;

/**
 * Tells whether the market data of an instrument is kept alive for a reader: a reader with
 * preference NONE never looks at kept-alive data; for the others the instrument's record is kept
 * alive while a listener that allows keep-alive holds it.
 */
public class KeepAliveManager {

  /**
   * @param instrument the instrument
   * @param preference how the reader treats kept-alive data
   * @return true if the instrument's data is kept alive for that reader
   */
  public boolean isKeptAlive(Instrument2 instrument, KeepAlivePreference preference) {
    return preference != KeepAlivePreference.NONE && instrument.getRecord().isKeptAlive();
  }
}
