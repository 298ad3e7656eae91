package torlerel;

import feature.company.ratios.RatioType;
import feature.company.ratios.RatiosData;
import feature.description.DescriptionSet;

import jclient.TopView;

/**
 * The ratios of a company that come with its market data ticks (such as the 52 week high and
 * low), shown beside the fundamentals ratios and read the same way.
 */
public class TickData {
    private final RatiosData ratios;

    public TickData(RatiosData ratios) {
        this.ratios = ratios;
    }

    /** @return the values of the ratio types, in their order, as the view shows them */
    public DescriptionSet getValues(RatioType[] types, TopView view) {
        return ratios.getValues(types, view);
    }
}
