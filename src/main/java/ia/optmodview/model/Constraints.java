package ia.optmodview.model;

import jclient.Instrument2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * What the model viewer can show: underlyings whose options it can list (stocks, indices and
 * futures).
 */
public final class Constraints {

    private Constraints() {
    }

    public static boolean accept(Instrument2 instrument) {
        return !Instrument2.isUndefined(instrument) && instrument.getSecurityType() != null
                && instrument.getSecurityType().isAddAllOptionsSupported();
    }

    /** The quote elements of a viewer of the instrument: the instrument's own; none for no instrument. */
    public static ArQuoteElements createQuoteElement(Instrument2 instrument) {
        ArQuoteElements elements = new ArQuoteElements();
        if (!Instrument2.isUndefined(instrument)) {
            elements.add(QuoteElement.forInstrument(instrument));
        }
        return elements;
    }
}
