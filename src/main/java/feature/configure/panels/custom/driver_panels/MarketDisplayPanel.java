/*
 * Builds a box of eight market display rows, mixing financial-data and trading modes. The static
 * client accessor lets row items such as StockOptionItem read and write general settings without
 * holding a reference to a panel.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.TagType;

public class MarketDisplayPanel extends ConfigBoxPanel
{
    public MarketDisplayPanel()
    {
        super(true, true);
        this.addRow(new StocksWithOptionsItem(this, "Display_stocks_with_options", ApplicationMode.FINANCIAL_DATA));
        // Only the OK action row is also given a tooltip tag.
        this.addRow(new OkActionItem(this, TagType.OK_ACTION.getKey(), TagType.OK_ACTION_TIP, ApplicationMode.FINANCIAL_DATA));
        this.addRow(new CancelActionItem(this, TagType.CANCEL_ACTION.getKey(), ApplicationMode.TRADING));
        this.addRow(new StockOptionItem(this, TagType.STOCK_OPTION.getKey(), ApplicationMode.FINANCIAL_DATA));
        this.addRow(new UseTickDotsItem(this, "Use_tick_dots", ApplicationMode.FINANCIAL_DATA));
        this.addRow(new MarketTradingItem(this, TagType.MARKET_TRADING.getKey(), ApplicationMode.TRADING));
        this.addRow(new SummaryShownItem(this, TagType.SUMMARY.getKey(), ApplicationMode.FINANCIAL_DATA));
        this.addRow(new FilterShownItem(this, TagType.FILTER.getKey(), ApplicationMode.FINANCIAL_DATA));
    }

    // Lets the row items of this panel reach the client.
    static ClientApp client() {
        // getClient is called without an instance, so it resolves to a static method inherited
        // through ConfigBoxPanel; this accessor only forwards its result.
        return getClient();
    }
}
