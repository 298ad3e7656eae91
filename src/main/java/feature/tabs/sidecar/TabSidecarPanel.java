/*
 * Lays out the tab sidecar: a title bar, a selection row and, while the guard state is set, a
 * section of predefined tabs with an optional header label. Showing the panel rebuilds it at once
 * from the predefined list, then starts an asynchronous load whose TabLoadCallback rebuilds it
 * again with the fresh list. While shown, each change the data source reports triggers the same
 * reload and repacks the sidecar window; hiding the panel stops listening.
 */
package feature.tabs.sidecar;

import feature.common.db.ChangeEvent;
import feature.common.db.DbChangeListener;
import feature.sidecar.SidecarDataSource;
import feature.sidecar.SidecarListPanel;
import feature.sidecar.SidecarListWindow;
import feature.sidecar.SidecarTitleBar;
import feature.tabs.ExportablePosition;

import java.util.List;

import javax.swing.border.EmptyBorder;

import veldaren.HeaderComponent;

import trader.common.tag.TagType;

import twslaunch.jutils.CollectionHelper;

public class TabSidecarPanel
        extends
        SidecarListPanel<SidecarListWindow<feature.tabs.ExportablePosition, String>, feature.tabs.ExportablePosition, String> implements
        DbChangeListener<feature.tabs.ExportablePosition> {
    
    private final ReadOnlyTabSidecarSource tabSource;
    
    public TabSidecarPanel(TabSidecarWindow sidecar,
            SidecarDataSource<SidecarListWindow<ExportablePosition, String>, ExportablePosition, String> dataSource,
            ReadOnlyTabSidecarSource tabSource) {
        
        super(//
                dataSource.getTitleTag().getText(), sidecar, dataSource);
        
        this.tabSource = tabSource;
    }
    
    /**
     * Adds the row that acts on the current item; the same source serves as both the policy and
     * the selector.
     */
    protected void attachSidecar(
            SidecarDataSource<SidecarListWindow<ExportablePosition, String>, ExportablePosition, String> dataSource) {
        
        addRow(new TabSidecarSelectionTask(this,//
                getSidecarWindow(),//
                dataSource,//
                dataSource));
    }
    
    @Override
    public void onShow()  {
        reloadTabs();

        getDataSource().addListener(this);
    }
    
    @Override
    public void onHide() {
        getDataSource().removeListener(this);
    }
    
    /**
     * Draws the list that is available at once first, so the panel has content while loading. When
     * the guard state is set and the header is disabled in config, the asynchronous load is
     * skipped and that first list stays.
     */
    protected void reloadTabs() {
        
        int[] z = TabSidecarWindow.getGuardState();

        displayTabs(tabSource.getItems());

        boolean priorityMode = z != null;

        if (priorityMode) {
            if (!getClient().getConfig().isHeaderEnabled()) {
                return;
            }
            
        }
        
        tabSource.loadTabs(new TabLoadCallback(this));
    }
    
    /**
     * Clears every component and re-adds the rows in a fixed order, so each call fully replaces
     * the previous content. An empty list drops only the predefined-tab row and its two
     * separators.
     */
    private void displayTabs(List<ExportablePosition> tabs) {


        int[] z = TabSidecarWindow.getGuardState();

        removeAll();

        addRow(new SidecarTitleBar(getSidecarWindow(), getDataSource()));

        addSeparator();

        attachSidecar(getDataSource());

        if (z != null) {

            boolean listNotEmpty = !CollectionHelper.isEmpty(tabs);

            if (listNotEmpty) {
                addSeparator();

                addRow(new TabListComponent(
                        TabSidecarPanel.this, //
                        tabSource, //
                        tabs));

                addSeparator();
            }

            setBorder(new EmptyBorder(1, 5, 5, 5));

            if (getClient().getConfig().isHeaderEnabled()) {
                add(new HeaderComponent(TagType.PREDEFINED_TABS_LABEL.getLabel()));
            }
        }

    }

    @Override
    public void onChange(
            ChangeEvent<feature.tabs.ExportablePosition> object) {

        reloadTabs();

        getSidecarWindow().pack();
    }

    static void pushTabs(TabSidecarPanel panel,
            List<ExportablePosition> tabs) {
        
        panel.displayTabs(tabs);
    }

    static SidecarListWindow getSidecar(TabSidecarPanel panel) {
        return panel.getSidecarWindow();
    }
    


  
}
