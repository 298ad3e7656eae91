package feature.configure.panels.custom.driver_panels;

import feature.configure.MainConfiguration$SyncedAttributeGroupId;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import jclient.ClientApp;

/** Shows the precise FX box's new choice on the other pages' precise FX boxes of the trading group. */
class PreciseFxListener implements ActionListener
{
    final TradingConfigPanel panel;

    PreciseFxListener(TradingConfigPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ClientApp.getInstance().getSettings().getSettingsStore().syncSelection((AbstractButton)e.getSource(), MainConfiguration$SyncedAttributeGroupId.PRECISE_FX_TRADING);
    }
}
