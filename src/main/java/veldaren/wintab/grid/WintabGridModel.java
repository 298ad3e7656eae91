/*
 * Holds the cells of a grid. From the layout of an ExportablePosition it builds one wintab for
 * each distinct named cell through the application's WintabFactory, and keeps the cells both in
 * layout order and by key. A new configuration tears down the old cells and builds new ones, and
 * fireObservingStatus and refresh force that rebuild from the current configuration. Events are
 * posted through Log.invokeLater instead of being sent straight away, and the
 * ObservingStatusListener added at construction forwards the observing flag to the cell models.
 */
package veldaren.wintab.grid;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.ClientApp;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.ComponentFinder;
import veldaren.wintab.ComponentKey;
import veldaren.wintab.ContentState;
import veldaren.wintab.ContentStateProvider;
import veldaren.wintab.ModelListener;
import veldaren.wintab.ObservingAware;
import veldaren.wintab.RoutingStatusAware;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabComponent;
import veldaren.wintab.WintabContainer;
import veldaren.wintab.WintabFilter;

import jutils.Log;
import jutils.thread.EdtThrottle;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Grid model holding the wintabs built from the current grid configuration.
 */
public class WintabGridModel implements GridModel, ObservingAware, WintabContainer, RoutingStatusAware,
  AccountSearchListener, ComponentFinder
{
    private Wintab wintab;
    /**
     * Last applied configuration; null until one is applied, and read by fireObservingStatus and
     * findComponents.
     */
    private ExportablePosition currentConfig;
    /**
     * Built cells in layout order; wintabsByName holds the same cells under
     * WintabGridContent.makeKey of name and instance id, and the two are always cleared and filled
     * together.
     */
    private final List<Wintab> wintabs = new ArrayList<Wintab>();
    private final Map<String, Wintab> wintabsByName = new HashMap<String, Wintab>();

    private boolean observing;
    private boolean orderRouting;

    /**
     * Copy-on-write, so a listener may add or remove listeners while notifyListeners iterates, and
     * adding the same listener twice keeps one entry.
     */
    private final Set<ModelListener> listeners = new CopyOnWriteArraySet<ModelListener>();
    private EdtThrottle refreshTimer = EdtThrottle.create(1000, new GridRefreshTask(this));

    /**
     * Added to each cell model when that cell is built, and removed before the cell is discarded
     * on a rebuild.
     */
    private final ModelListener gridChangeListener = new CellModelListener(this);
    private final ModelListener observingListener = new ObservingStatusListener(this);

    private IWintabConfigurationMap configurationMap;

    @Override
    public boolean isObserving()
    {
        return observing;
    }

    public ExportablePosition getCurrentConfig()
    {
        return currentConfig;
    }

    @Override
    public void setConfigurationMap(IWintabConfigurationMap configurationMap) {
        this.configurationMap = configurationMap;
    }

    protected static ClientApp getAppInstance() {
        return ClientApp.getInstance();
    }

    /**
     * Registers the observing relay at once, so observing-status events fired later are passed on
     * to the cells.
     */
    public WintabGridModel(Wintab wintab)
    {
        this.wintab=wintab;
        addModelListener(observingListener);
    }


    /**
     * Listeners are cleared before the cells are torn down, so notifyListeners finds none if it
     * runs afterwards; cells that are AccountSearchListeners are destroyed through
     * WintabDestroyer, and then both collections are emptied.
     */
    @Override
    public void destroy() {
         removeModelListener(observingListener);
         listeners.clear();

         forEachWintab(new WintabDestroyer(this));

         this.wintab = null;
         wintabs.clear();
         wintabsByName.clear();
    }



    @Override
    public void setConfiguration(ExportablePosition configuration) {
        applyConfig(configuration, false);
    }


    /**
     * Rebuilds every cell from the current configuration even when it is unchanged, then posts
     * OBSERVING_STATUS after the GRID_CONFIGURATION event that the rebuild posts; it does nothing
     * before a configuration has been applied.
     */
    public void fireObservingStatus() {
        if(currentConfig != null)
        {
            applyConfig(currentConfig, true);
            fireEvent(WintabGridModelEvent.Type.OBSERVING_STATUS);
        }

    }




    /** Builds the cells again from the current configuration; see fireObservingStatus. */
    public void refresh()
    {
        fireObservingStatus();
    }

    /**
     * Returns early when Log.areEqual finds the configuration unchanged and no rebuild is forced.
     * Otherwise each old cell model loses gridChangeListener, and old cells that are
     * AccountSearchListeners are destroyed, before the collections are cleared.
     */
    private void applyConfig(ExportablePosition configuration,
                             boolean forceChange)
    {
        if(Log.areEqual(configuration, this.currentConfig) &&
          !forceChange)
        {
            return;
        }
        // Stored before the cells are built, so it already holds the new value if building throws.
        this.currentConfig = configuration;

        for(Wintab wt : wintabs)
        {
            wt.getModel().removeModelListener(gridChangeListener);
            if(wt instanceof AccountSearchListener) {
                ((AccountSearchListener) wt).destroy();
            }
        }
        wintabs.clear();
        wintabsByName.clear();

        buildWintabs(configuration, configurationMap);

        fireEvent(WintabGridModelEvent.Type.GRID_CONFIGURATION);
    }

    /**
     * Walks the layout in order and skips EMPTY cells, repeated keys, unnamed cells and cells
     * whose wintab, tabable or component is missing; the last four kinds of skip log a warning.
     * Each kept cell is switched to compact view and given the grid listener.
     */
    private void buildWintabs(
      ExportablePosition configuration, IWintabConfigurationMap configurationMap)
    {
        WintabFactory factory = getAppInstance().getAppFactory().getWintabFactory();

        IWintabGridCellConfiguration[] list = configuration.getLayout().getCells();
        for(IWintabGridCellConfiguration config : list)
        {
            if(config == IWintabGridCellConfiguration.EMPTY)
            {
                continue;//Empty cell
            }
            String wintabKey = WintabGridContent.makeKey(config.getName(), config.getInstanceId());
            // A key seen earlier in this layout keeps its first cell, so two cells with the same
            // name and instance id build a single wintab.
            if(wintabsByName.containsKey(wintabKey))
            {
                continue;//Skip duplicated cells
            }
            if(!Log.isNotEmpty(config.getName()))
            {
                Log.warning("Wintab name should be defined:" + config);
                continue;
            }

            //Create wintab content.
            Wintab wintab;
            // Cells with their own grid configuration become nested grids, and the cast relies on
            // their model being a GridModel. Other cells are built by name, with the instance id
            // passed as the news source.
            if(config.getGridConfiguration() != null)
            {
                wintab = factory.create(config.getArgs(), config.getName(), configurationMap);
                if(wintab != null)
                {
                    ((GridModel) wintab.getModel()).setConfiguration(config.getGridConfiguration());
                }
            }
            else
            {
                wintab = factory.createWintab(config.getArgs(), config.getName(),
                  config.getInstanceId(), configurationMap);
            }
            // Content state comes only from models that are ContentStateProviders, and a cell
            // whose content is not yet loaded counts as dummy content.
            ContentState wintabContent = wintab == null? null
              : !(wintab.getModel() instanceof ContentStateProvider)? null
              : ((ContentStateProvider) wintab.getModel()).getContentState();
            boolean dummyContent = wintab != null &&
              wintabContent != null && !wintabContent.isLoaded();
            if(wintab == null)
            {
                Log.warning("Null wintab:" + config);
                continue;
            }
            if(wintab.getTabable() == null)
            {
                Log.warning("Null tabable:" + config + "/" + wintab);
                continue;
            }
            // A cell with unloaded content is kept even without a component; every other cell must
            // already have one.
            if(!dummyContent && wintab.getTabable().getComponent() == null)
            {
                Log.warning("NULL tabable:" + config + "/" + wintab);
                continue;
            }

            wintab.getTabable().setViewMode(WintabViewMode.COMPACT);
            wintab.getModel().addModelListener(gridChangeListener);
            wintabs.add(wintab);
            wintabsByName.put(wintabKey, wintab);
        }

    }

    /** Selecting the grid gives the focus to its first cell. */
    @Override
    public void setSelected(boolean selected)
    {
        Component first = !selected || wintabs.isEmpty() ? null : wintabs.get(0).getTabable().getComponent();
        if(first != null)
        {
            first.requestFocusInWindow();
        }
    }

    @Override
    public WintabComponent findComponent(ComponentKey key)
    {
        List<WintabComponent> found = findComponents(key);
        return found.isEmpty()? null : found.get(0);
    }

    /** The cells of the current configuration that the key matches and that are components. */
    @Override
    public List<WintabComponent> findComponents(ComponentKey key)
    {
        List<WintabComponent> found = new ArrayList<WintabComponent>();
        if(currentConfig == null || currentConfig.getLayout() == null)
        {
            return found;
        }
        for(IWintabGridCellConfiguration cell : currentConfig.getLayout().getCells())
        {
            // Cells are walked from the layout, not from the built list, so a repeated layout cell
            // yields the same wintab once per occurrence, and cells that were never built give
            // null and are left out.
            Wintab cellWintab = key.matches(cell.getName(), cell.getInstanceId())? getWintab(cell) : null;
            if(cellWintab instanceof WintabComponent)
            {
                found.add((WintabComponent) cellWintab);
            }
        }
        return found;
    }

    /**
     * Uses the same key that buildWintabs stores under; a null config or a cell that was never
     * built gives null.
     */
    public Wintab getWintab(IWintabGridCellConfiguration config) {
        return config == null? null : wintabsByName.get(
          WintabGridContent.makeKey(config.getName(), config.getInstanceId()));
    }

    /**
     * Visits the built cells in layout order; changing the cell list from inside the visitor makes
     * the ArrayList iterator throw ConcurrentModificationException.
     */
    @Override
    public void forEachWintab(WintabVisitor visitor) {
        for(Wintab wintab : wintabs)
        {
            visitor.visit(wintab);
        }
    }

    /**
     * The first accepted cell in layout order; a null filter or no match gives null.
     */
    @Override
    public Wintab findWintab(WintabFilter tester) {
        Wintab wintab = null;
        if(tester != null)
        {
            for(Wintab candidate : wintabs)
            {
                if(tester.accept(candidate))
                {
                    wintab = candidate;
                    break;
                }
            }
        }

        return wintab;
    }

    /**
     * All accepted cells in layout order; a null filter gives an empty list, never null.
     */
    @Override
    public List<Wintab> findWintabs(WintabFilter tester) {
        List<Wintab> list = new ArrayList<Wintab>(
          wintabs.size());
        if(tester != null)
        {
            for(Wintab candidate : wintabs)
            {
                if(tester.accept(candidate))
                {
                    list.add(candidate);
                }
            }
        }

        return list;
    }

    /**
     * Posts an ObservingSetter through Log.invokeLater instead of setting the flag at once.
     */
    @Override
    public void updateObserving(boolean observing)
    {
        Log.invokeLater(new ObservingSetter(this, observing));
    }

    /**
     * Fires only on a real change, so setting the same flag again posts no event.
     */
    void setObserving(boolean observing)
    {
        if(this.observing != observing)
        {
            this.observing = observing;
          fireEvent(WintabGridModelEvent.Type.OBSERVING_STATUS);
        }
    }

    @Override
    public void setOrderRouting(boolean orderRouting) {
        if(this.orderRouting != orderRouting)
        {
            this.orderRouting = orderRouting;
          fireEvent(WintabGridModelEvent.Type.ORDER_ROUTING_STATUS);
        }
    }

    @Override
    public void addModelListener(ModelListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeModelListener(ModelListener listener) {
        listeners.remove(listener);
    }

    /**
     * Posts a ListenersNotifier that carries only the event type, through Log.invokeLater, rather
     * than calling listeners here.
     */
    public void fireEvent(WintabGridModelEvent.Type type)
    {
        Log.invokeLater(new ListenersNotifier(this, type));
    }

    void notifyListeners(WintabGridModelEvent.Type eventType)
    {
        GridChangeEvent e = new GridChangeEvent(this, eventType);
        for(final ModelListener listener : listeners)
        {
            listener.onModelChanged(e);
        }
    }


}
