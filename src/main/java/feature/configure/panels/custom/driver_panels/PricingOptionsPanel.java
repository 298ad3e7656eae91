/*
 * Builds a box of trading-mode pricing rows: three are added every time, and the rest depend on
 * session capabilities read once at construction.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;

import jclient.ApplicationMode;

import jfix.RefPriceType;

import trader.common.tag.TagType;

public class PricingOptionsPanel extends ConfigBoxPanel
{
    public PricingOptionsPanel()
    {
        this.addRow(new ConfigurationProperty33Item(this, "Configuration_Property33", RefPriceType.DEFAULT, ApplicationMode.TRADING));
        int[] flags = TradingConfigPanel.getSyncFlags();
        this.addRow(new ConfigurationProperty34Item(this, "Configuration_Property34", ApplicationMode.TRADING));
        this.addRow(new ContinuousUpdateItem(this, "Continuous_Update", ApplicationMode.TRADING));
        boolean dualPriceEnabled = getClient().getSession().isDualPricingEnabled();
        // With the shared sync flags null, the two dual price rows appear only when dual pricing
        // is enabled, and the same variable is then reused for index options pricing support.
        if(flags == null) {
            if (dualPriceEnabled) {
                this.addRow(new DualPriceItem(this, TagType.DUAL_PRICE.getKey(), ApplicationMode.TRADING));
                this.addRow(new DualPriceSourceItem(this, TagType.DUAL_PRICE_SOURCE.getKey(), ApplicationMode.TRADING));
            }

            dualPriceEnabled = getClient().getSession().isIndexOptionsPricingSupported();
        }

        // So, with null flags, the futures-based index options row follows
        // isIndexOptionsPricingSupported, not dual pricing.
        if(dualPriceEnabled) {
            this.addRow(new PriceIndexOptionsItem(this, "Price_Index_Options_using_Futures", ApplicationMode.TRADING));
        }
    }
}
