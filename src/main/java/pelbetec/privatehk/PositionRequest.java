/*
 * FIX request asking for one instrument's position. Its body carries tag 6040 as 38, tag 6008 as
 * the symbol, and tag 1 as the account number read from ClientApp each time appendBody runs.
 */
package pelbetec.privatehk;

import jclient.ClientApp;
import jclient.Instrument2;
import jfix.FixRequestMessage;

import jutils.Log;

public class PositionRequest extends FixRequestMessage
{
  private final Instrument2 instrument;

  PositionRequest(Instrument2 instrument)
  {
    this.instrument = instrument;
  }

  @Override
  public void appendBody(StringBuffer buf)
  {
    appendIntTag(buf, 6040, 38);

    appendTag(buf, 6008, instrument.getSymbol());

    appendTag(buf, 1, ClientApp.getInstance().getAccountNumber());

    Log.trace("Request position for " + instrument.getSymbol() + " " + instrument.getDescription());
  }
}
