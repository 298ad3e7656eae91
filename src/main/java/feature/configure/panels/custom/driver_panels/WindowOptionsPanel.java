/*
 * Builds a box of three financial-data window rows, for detaching pages, showing the close icon
 * and the window tab setting, constructed with (true, true) like ActionButtonsPanel and
 * MarketDisplayPanel.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;

import jclient.ApplicationMode;

import trader.common.tag.TagType;

public class WindowOptionsPanel extends ConfigBoxPanel
{
    public WindowOptionsPanel()
    {
        super(true, true);
        this.addRow(new AllowDetachPagesItem(this, "Allow_detach_pages", ApplicationMode.FINANCIAL_DATA));
        this.addRow(new DisplayCloseIconItem(this, "Display_Close_Icon", ApplicationMode.FINANCIAL_DATA));
        this.addRow(new WindowTabItem(this, TagType.WINDOW_TAB.getKey(), ApplicationMode.FINANCIAL_DATA));
    }
}
