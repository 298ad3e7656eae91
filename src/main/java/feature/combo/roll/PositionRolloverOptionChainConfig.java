package feature.combo.roll;

import feature.optionchain.OptionChainConfig;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

/**
 * Manage the specific configuration for the Option Chain in a rollover builder
 *
 */
class PositionRolloverOptionChainConfig extends OptionChainConfig {

    final PositionRolloverFacade facade;

    PositionRolloverOptionChainConfig(PositionRolloverFacade facade) {
        this.facade = facade;
    }

    @Override
    public Layout createLayout() {
        // Always the standard option chain layout; the facade has no effect on it.
        return LayoutConstants.OPTION_CHAIN.toLayout();
    }
}
