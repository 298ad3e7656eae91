package feature.cttscan;

import jclient.Instrument2;

/**
 * An entry of the crossing (CTT) tick scan: the instrument that the scan reported. Two entries
 * are the same when they name the same instrument, so a row matches its entry's updates.
 */
public class CttScanEntry
{
  private final Instrument2 instrument;

  public CttScanEntry(Instrument2 instrument)
  {
    this.instrument = instrument;
  }

  public Instrument2 getInstrument()
  {
    return this.instrument;
  }

  @Override
  public boolean equals(Object object)
  {
    return (object instanceof CttScanEntry) && this.instrument.equals(((CttScanEntry)object).instrument);
  }

  @Override
  public int hashCode()
  {
    return this.instrument.hashCode();
  }
}
