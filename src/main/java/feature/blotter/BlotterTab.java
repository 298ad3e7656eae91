package feature.blotter;

import jclient.PositionModel;

import belvalio.ComponentTab;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.tab.TabEvent;

/**
 * The tab of a blotter, as its saved content restores it: it shows the blotter's page of rows
 * under the content's page name.
 */
public class BlotterTab extends ComponentTab
{
    public BlotterTab(BlotterContent content)
    {
        super(content, content.getPageName(), new BlotterView(new PositionModel()));
    }

    /** The colour style of a blotter that keeps none of its own: the one the user configured. */
    public static WintabColorSchemaStyle defaultStyle()
    {
        return BlotterSettings.getColorStyle();
    }

    /** The tab window the blotter stands in; null while it is in none. */
    TabEvent getTab()
    {
        return getTabEvent();
    }
}
