package feature.cttscan;

import jclient.Instrument2;

/**
 * An entry of the crossing (CTT) tick scan: the instrument that the scan reported. Two entries
 * are the same when they name the same instrument, so a row matches its entry's updates.
 */
public class CttScanEntry
{
  private final Instrument2 instrument;

  public CttScanEntry(Instrument2 paramInstrument2)
  {
    this.instrument = paramInstrument2;
  }

  public Instrument2 getInstrument()
  {
    return this.instrument;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    return (paramObject instanceof CttScanEntry) && this.instrument.equals(((CttScanEntry)paramObject).instrument);
  }

  @Override
  public int hashCode()
  {
    return this.instrument.hashCode();
  }
}
