package feature.rss.newswire;

import trader.common.factory.ContentFactory;

/**
 * Content factory of the "Newswire" type: the newswire pages that a grid window's cells name.
 */
public class NewswireFactory implements ContentFactory {
    public static final String NEWSWIRE_TYPE = "Newswire";

    @Override
    public String getName() {
        return NEWSWIRE_TYPE;
    }
}
