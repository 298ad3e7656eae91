package trader.configuration.data;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The contracts a window's configuration keeps, in the order they were added.
 */
public class ArQuoteElements extends ArrayList<QuoteElement> implements ListOfXmlables<QuoteElement>, DontObfuscate {

    private static final long serialVersionUID = 1L;

    @Override
    public Class<QuoteElement> getElementClass() {
        return QuoteElement.class;
    }
}
