package portfolio;

import jclient.Instrument2;

/**
 * A position as the portfolio tables read it first: the instrument it is held in.
 */
public interface BasePosition
{
    Instrument2 getInstrument();
}
