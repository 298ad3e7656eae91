package optionmodel.order;

import jclient.Instrument2;

import optionmodel.order.IHedgingRightsAcceptor.HedgeECErrorType;

/**
 * Told the result of a hedging rights check for an instrument.
 */
public interface HedgingRightsListener {
   void onRightsChecked(Instrument2 instrument, HedgeECErrorType error);
}
