/*
 * Locates a column in the layout configuration dialog rather than in the table. locate opens the
 * current tab's layout page at the market data row tag or the order columns tag. It then queues a
 * ColumnPanelRevealTask carrying this locator and the listener. showConfigPanel finds the dialog's
 * LayoutConfigPanel, either through a ColumnsPanelHolder or by searching the component tree, and
 * asks the matching column panel to run a ColumnVisibleCallback for the column. showColumn selects
 * the row at every step.
 */
package feature.search.local.locator;

import feature.configure.data_holders.layout.ColumnConfigPanel;
import feature.configure.data_holders.layout.LayoutConfigPanel;
import feature.configure.panels.custom.monitored_panels.ColumnsPanelHolder;
import feature.configure.panels.generic.ConfigPanel;
import feature.search.SearchContext;
import feature.search.SearchListener;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import jclient.PositionModel;

import jcolumn.Column;
import jcolumn.Layout;

import trader.common.tag.TagDescription;
import trader.tab.TabEvent;

public class ColumnPanelLocator extends LocatorBase 
{
    /**
     * Tag keys used to open the layout page at the section for the chosen row.
     */
    private static final TagDescription marketDataRowTag = new TagDescription("Columns_-_Market_Data_Row");
    private static final TagDescription orderColumnsTag = new TagDescription("Order_Columns");

    final Column column;
    /**
     * true selects the market data row and false the order row, in isAvailable, locate and
     * revealInPanel alike.
     */
    private final boolean showColumn;

    public ColumnPanelLocator(Column column,boolean show)
    {
        this.column = column;
        showColumn = show;
    }

    /**
     * Returns false with no active page, no table or disabled settings; otherwise it returns
     * whether the chosen row supports the column's id.
     */
    @Override
    public boolean isAvailable(SearchContext source)
    {
        PositionModel posModel = getClient().tabs().getActivePage();
        
        if (posModel == null) 
        {
            return false;
        }
        if (posModel.table() == null)
        {
            return false;
        }
        if (!posModel.getSettings().isEnabled()) 
        {
            return false;
        }
        Layout layout = posModel.table().columnLayout();
        boolean b = showColumn;
        
        if (b) 
        {
            b = layout.supportsMarketDataColumn(column.id());
            
        } 
        else 
        {
            b = layout.supportsOrderColumn(column.id());
        }
        return b;
    }

    @Override
    public void locate(SearchContext source, final SearchListener listener) 
    {
        PositionModel posModel = getClient().tabs().getActivePage();
        
        TabEvent event = getClient().tabs().currentTab();

        // A missing current tab is treated the same as a missing page or table.
        if (posModel == null || event == null || posModel.table() == null) 
        {
            listener.onError("Page not found");
            return;
        }
        TagDescription dTag = showColumn?marketDataRowTag:orderColumnsTag;
        
        getClient().getConfigurator().openLayoutPage(event,posModel.layout(),dTag.key());
        // invokeLater runs the task on the event dispatch thread after the events already queued,
        // including any posted by the open call above.
        SwingUtilities.invokeLater(new ColumnPanelRevealTask(this,listener));
    }

    /**
     * Reads the dialog's current panel at the time of the call and reports an error if no
     * LayoutConfigPanel can be found in it.
     */
    void showConfigPanel(SearchListener listener) {
        
        ConfigPanel configPanel = getClient().getConfigurator().dialog().currentPanel();
        
        LayoutConfigPanel configurationPanel = null;
        
        if (configPanel instanceof ColumnsPanelHolder) 
        {
            ColumnsPanelHolder holder = (ColumnsPanelHolder) configPanel;
            configurationPanel = holder.columnsPanel();
        } 
        else 
        {
            // Used when the current panel is not a holder; this also covers a current panel that
            // is itself a LayoutConfigPanel.
            configurationPanel = findConfigPanel(configPanel);
        }

        if (configurationPanel != null) 
        {
            revealInPanel(listener,configurationPanel);
        } 
        else 
        {
            listener.onError("Config panel not found");
        }
    }

    /**
     * Depth-first search that returns the container itself if it matches, else the first match
     * among its descendants in component order, or null.
     */
    private static LayoutConfigPanel findConfigPanel(Container panel)
    {
        if (panel instanceof LayoutConfigPanel) 
        {
            return (LayoutConfigPanel) panel;
        }
        for (Component c : panel.getComponents()) 
        {
            if (c instanceof Container) 
            {
                LayoutConfigPanel cp = findConfigPanel((Container) c);
                
                if (cp != null)
                {
                    return cp;
                }
            }
        }
        return null;
    }

    private void revealInPanel(SearchListener listener,LayoutConfigPanel panel)
    {
        ColumnConfigPanel columnPanel;
        
        columnPanel = showColumn ?
                     panel.marketDataColumns() : 
                     panel.orderColumns();
        
        // The callback receives this locator, the column panel and the listener; runWhenShown is
        // given the column to wait for.
        columnPanel.runWhenShown(column,new ColumnVisibleCallback(this,columnPanel,listener));
    }
}
