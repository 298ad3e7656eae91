package feature.company.fundamentals;

import java.awt.Dimension;

/**
 * The layout measures of the fundamentals pages.
 */
public class FlowHelper {

    /** The smallest size a fundamentals page is laid out in. */
    public static final Dimension MINIMUM_SIZE = new Dimension(400, 300);

    private FlowHelper() {
    }
}
