/*
 * Builds a box whose first row pairs the Configuration_Property23 field with the stock-setting
 * field, followed by three trading-mode rows. The stock-setting input starts enabled or disabled
 * according to the client's isStockSettingEnabled, and a StockInputEnabler given that same input
 * is added as a change listener on the property 23 field.
 */
package feature.configure.panels.custom.driver_panels;

import javax.swing.JComponent;

import feature.configure.panels.generic.ConfigBoxPanel;
import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

import trader.common.tag.TagType;

class ActionButtonsPanel extends ConfigBoxPanel
{
    public ActionButtonsPanel()
    {
        super(true, true);
        int[] flags = TradingConfigPanel.getSyncFlags();
        ConfigFieldPanel stockPanel = new StockSettingItem(this, TagType.STOCK_SETTING.getKey(), ApplicationMode.FINANCIAL_DATA);
        ConfigFieldPanel privatePanel = new ConfigurationProperty23Item(this, "Configuration_Property23", ApplicationMode.FINANCIAL_DATA);
        JComponent panel = stockPanel.getInput();
        JComponent commonField = panel;
        // While the shared sync flags are null, which is their starting value, the same input has
        // its enabled state set here and again below; stockPanel.getInput() is simply fetched a
        // second time.
        if(flags == null) {
            if (commonField != null) {
                panel.setEnabled(getClient().isStockSettingEnabled());
            }

            commonField = stockPanel.getInput();
        }

        commonField.setEnabled(getClient().isStockSettingEnabled());
        privatePanel.addChangeListener(new StockInputEnabler(this, panel));
        this.addRowPair(privatePanel, stockPanel);
        this.addRow(new ConfigurationProperty25Item(this, "Configuration_Property25", ApplicationMode.TRADING));
        this.addRow(new ActionButtonsItem(this, "Display_action_buttons", ApplicationMode.TRADING));
        this.addRow(new DisplayMiniIconsItem(this, "Display_mini_icons", ApplicationMode.TRADING));
    }
}
