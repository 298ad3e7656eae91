package feature.optionseries;

import feature.optionchain.OptionChainEvent;

/**
 * Takes the events of a panel's option chain view: a change of link status shows whether a spread
 * builder is linked.
 */
public class OptionSeriesEventHandler {
    private final OptionSeriesPanel2 owner;

    public OptionSeriesEventHandler(final OptionSeriesPanel2 owner) {
        this.owner = owner;
    }

    public void onEvent(final OptionChainEvent event) {
        switch (event.getType()) {
            case LINK_STATUS:
                owner.getOptionSeriesView().setLinked(owner.hasSpreadBuilder());
                break;
            default:
                break;
        }
    }
}
