package cybezo.data;

import jclient.Instrument2;

import cybezo.IndicativeContractListener;

/**
 * The trading hours of contracts, as the trading hours managers ask for them, and the indicative
 * contract whose hours stand in for a contract's own: an indicative instrument takes its
 * underlying's. The contract details that the server sends (35=d) carry no trading hours, so a
 * contract's hours are answered with no schedule, which the managers keep as EMPTY.
 */
public class TradingHoursService {

    /** Tells the listener which contract's hours to ask for. */
    public void resolve(Instrument2 contract, IndicativeContractListener listener) {
        Instrument2 underlying = contract.getUnderlying();
        if (contract.isIndicative() && underlying != null) {
            listener.onRequest(underlying);
        } else {
            listener.onIndicativeContractNotRequired();
        }
    }

    /** Hands the listener the contract's weekly schedule: none, as the server sends none. */
    public void request(Instrument2 contract, feature.lh.ScheduleListener listener) {
        listener.onScheduleReceived(null);
    }
}
