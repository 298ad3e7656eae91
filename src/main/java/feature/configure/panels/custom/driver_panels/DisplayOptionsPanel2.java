/*
 * Lays out a box of financial-data display settings, one item per row in the order added; every
 * item gets this panel and the page key passed to the constructor, which is also kept in owner.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;

import jclient.ApplicationMode;

import ji18n.Language;

import trader.common.tag.TagType;

class DisplayOptionsPanel2 extends ConfigBoxPanel
{
    final PageKey owner;

    public DisplayOptionsPanel2(PageKey pageKey)
    {
        super(true, false);
        this.owner = pageKey;
        this.addRow(new OsTitlePaneItem(this, "Use_OS_Title_Pane", ApplicationMode.FINANCIAL_DATA, pageKey));
        this.addRow(new LargeMenuTextItem(this, "Large_Menu_Text", ApplicationMode.FINANCIAL_DATA, pageKey));
        // The grid-lines item goes through setRowTooltip with its localized hint text instead of
        // plain addRow.
        this.setRowTooltip(new GridLinesItem(this, "Show_grid_lines_setting", ApplicationMode.FINANCIAL_DATA, pageKey),
                Language.get("Show_grid_lines_setting_Hint"));
        this.addRow(new ConfigurationProperty26Item(this, "Configuration_Property26", ApplicationMode.FINANCIAL_DATA, pageKey));
        this.addRow(new ResultLabelItem(this, TagType.RESULT_LABEL.getKey(), ApplicationMode.FINANCIAL_DATA, pageKey));
        // The display level choices are the Integer values 0 through 4, in that order.
        this.addRow(new DisplayLevelItem(this, TagType.DISPLAY_LEVEL.getKey(), new Object[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4)}, ApplicationMode.FINANCIAL_DATA, pageKey));
    }
}
