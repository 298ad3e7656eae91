/*
 * Builds a box of six order display rows; each item receives this panel and the PageOwner given to
 * the constructor, which is also kept in owner. UiOptionItem, TimestampItem and
 * OrderStatusTooltipItem reach the client settings through the static client accessor.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.TagType;

class OrderDisplayPanel extends ConfigBoxPanel
{
    final PageOwner owner;

    public OrderDisplayPanel(PageOwner pageKey)
    {
        super(true, true);
        this.owner = pageKey;
        this.addRow(new UiOptionItem(this, "Configuration_Property32", ApplicationMode.FINANCIAL_DATA, pageKey));
        this.addRow(new ShowMouseHotkeyTipItem(this, "Show_mouse_hotkey_tip", ApplicationMode.FINANCIAL_DATA, pageKey));
        this.addRow(new TimestampItem(this, "Show_timestamp", ApplicationMode.FINANCIAL_DATA, pageKey));
        // The order status tooltip and order trading rows apply in trading mode; the other four
        // are financial-data rows.
        this.addRow(new OrderStatusTooltipItem(this, "Show_order_status_tooltips", ApplicationMode.TRADING, pageKey));
        this.addRow(new OrderTradingItem(this, TagType.ORDER_TRADING_OPTION.getKey(), ApplicationMode.TRADING, pageKey));
        this.addRow(new OrderDisplayItem(this, TagType.ORDER_DISPLAY_OPTION.getKey(), ApplicationMode.FINANCIAL_DATA, pageKey));
    }

    // Lets the row items of this panel reach the client.
    static ClientApp client() {
        return getClient();
    }
}
