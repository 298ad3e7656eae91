package trader.configuration.data;

import java.util.LinkedHashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * Contracts a configuration keeps by key (such as a filter's), in the order they were put.
 */
public class MapOfQuoteElements extends LinkedHashMap<String, QuoteElement>
        implements MapOfXmlables<QuoteElement>, DontObfuscate {

    private static final long serialVersionUID = 1L;

    @Override
    public Class<QuoteElement> getValueClass() {
        return QuoteElement.class;
    }
}
