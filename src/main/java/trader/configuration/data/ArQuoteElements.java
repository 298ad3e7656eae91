package trader.configuration.data;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The contracts a window's configuration keeps, in the order they were added.
 */
public class ArQuoteElements extends ArrayList<QuoteElement> implements ListOfXmlables<QuoteElement>, DontObfuscate {

    private static final long serialVersionUID = 1L;

    /**
     * Adds the contract's element at the end, unless the list holds it already. The key is the
     * caller's handle of the contract (a selection or a row) and is not kept.
     */
    public void addContract(Object key, jclient.Instrument2 contract) {
        QuoteElement element = QuoteElement.of(contract);
        if (!contains(element)) {
            add(element);
        }
    }

    /** Adds the custom spread's element at the end, unless the list holds it already. */
    public void addSpread(feature.customspread.CustomSpread spread) {
        QuoteElement element = QuoteElement.fromSpread(spread);
        if (!contains(element)) {
            add(element);
        }
    }

    @Override
    public Class<QuoteElement> getElementClass() {
        return QuoteElement.class;
    }
}
