package jalrotor.marketvalue;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * The second configure action of the market value section: opens the cash presets page of the
 * settings.
 */
class MarketValueAltAction extends TraderAction {

    private final MarketValueSection section;

    MarketValueAltAction(MarketValueSection section, String text) {
        super(text);
        this.section = section;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        section.onConfigCashPresets(event);
    }
}
