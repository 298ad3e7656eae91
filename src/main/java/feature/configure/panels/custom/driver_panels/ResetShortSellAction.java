package feature.configure.panels.custom.driver_panels;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/** Drops the short sell overrides the user made; there is nothing left to reset afterwards. */
class ResetShortSellAction extends TraderAction
{
    final TradingConfigPanel panel;

    ResetShortSellAction(TradingConfigPanel panel, TagDescription tag)
    {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent event)
    {
        getApp().getSettings().getShortSellOverrides().clear();
        setEnabled(false);
    }
}
