package feature.optionseries;

import trader.common.tag.Tag;

/**
 * How the option series shows its expiries: all of them in one list, or one at a time on tabs.
 * The style names the strike column's header and tooltip.
 */
public enum OptionSeriesViewStyle
{
    /** Every expiry in one list, each under a row that expands. */
    LIST_VIEW("OptionSeries_Strike_List_Tooltip"),
    /** One expiry at a time, chosen on a tab. */
    TAB_VIEW("OptionSeries_Strike_Tab_Tooltip");

    private static final Tag STRIKE = new Tag("Strike");

    private final Tag tooltip;

    OptionSeriesViewStyle(String tooltipKey)
    {
        this.tooltip = new Tag(tooltipKey);
    }

    /** The strike header: plain while the content is active, greyed while it is not. */
    public String getStrikeHeaderNormalTitle(boolean activeContent)
    {
        return activeContent ? STRIKE.getText() : "<html><font color=gray>" + STRIKE.getText() + "</font></html>";
    }

    /** The strike header while the column is highlighted. */
    public String getStrikeHeaderighlightedTitle()
    {
        return "<html><b>" + STRIKE.getText() + "</b></html>";
    }

    public String getStrikeHeaderToolTip()
    {
        return tooltip.getText();
    }
}
