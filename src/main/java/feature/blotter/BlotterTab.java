package feature.blotter;

import jclient.ClientApp;
import jclient.PositionModel;
import jclient.PriceKey;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.tab.TabEvent;

/**
 * The tab of a blotter, as its saved content restores it: it shows the blotter's page of rows
 * under the content's page name. It hosts the blotter's panels: their configuration, their saved
 * content and the settings of their entry table.
 */
public class BlotterTab extends Blotter implements BlotterHost
{
    private final BlotterContent content;
    private BlotterPanel panel;
    private final TableSettings tableSettings = new EntryTableSettings();

    public BlotterTab(BlotterContent content)
    {
        super(content, content.getPageName(), new BlotterPage(new PositionModel()));
        this.content = content;
    }

    /** The colour style of a blotter that keeps none of its own: the one the user configured. */
    public static WintabColorSchemaStyle defaultStyle()
    {
        return BlotterSettings.getColorStyle();
    }

    /** The tab window the blotter stands in; null while it is in none. */
    @Override
    public TabEvent getTab()
    {
        return getTabEvent();
    }

    /** The configuration that the blotters share. */
    @Override
    public BlotterConfig getConfig()
    {
        return ClientApp.getInstance().getSettings().getTraderConfigs().blotterConfig();
    }

    @Override
    public BlotterContent getContent()
    {
        return content;
    }

    /** The blotter's panel, made when it is first asked for. */
    @Override
    public BlotterContext getBlotterContext()
    {
        if (panel == null)
        {
            panel = new BlotterPanel(this);
        }
        return panel;
    }

    /** The saved content as the blotter's panels read it: its filters and colours. */
    public SavedSelectionContent getSelectionContent()
    {
        return new SavedSelectionContent(content);
    }

    /** The configuration the tab was saved with. */
    public SavedSelectionContent getTabConfig()
    {
        return getSelectionContent();
    }

    @Override
    public PriceKey createPriceKey()
    {
        return new PriceKey();
    }

    /** New orders get the destination defaults of the blotter's page. */
    @Override
    public EntrySettings getEntrySettings()
    {
        return content::getPageName;
    }

    @Override
    public Refreshable getSelector()
    {
        return this::refresh;
    }

    @Override
    public TableSettings getTableSettings()
    {
        return tableSettings;
    }

    /** The entry table shows the columns of the order entry layout. */
    private static final class EntryTableSettings extends TableSettings
    {
        private final Layout layout = LayoutConstants.ISW_COLUMNS.createLayout();

        @Override
        public Layout getLayout()
        {
            return layout;
        }
    }
}
