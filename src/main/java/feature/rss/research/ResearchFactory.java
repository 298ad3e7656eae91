package feature.rss.research;

import trader.common.factory.ContentFactory;

/**
 * Content factory of the "Research" type: the research pages that a grid window's cells name.
 */
public class ResearchFactory implements ContentFactory {
    public static final String RESEARCH_TYPE = "Research";

    @Override
    public String getName() {
        return RESEARCH_TYPE;
    }
}
