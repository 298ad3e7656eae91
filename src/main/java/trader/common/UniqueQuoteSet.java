/*
 * A HashSet of instruments that refuses a null instrument or one with a null key, returning false
 * without adding it.
 */
package trader.common;

import java.util.HashSet;

import jclient.Instrument2;

public
class UniqueQuoteSet
  extends HashSet<Instrument2>
{
  @Override
  public boolean add(final Instrument2 instrument)
  {
    return instrument==null || instrument.getKey()==null ? false : super.add(instrument);
  }
}
