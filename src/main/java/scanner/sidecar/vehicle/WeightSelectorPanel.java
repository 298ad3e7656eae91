/*
 * Holds a weight selector sidecar for a list filter. The constructor configures the selector
 * header from the filter's display config, builds the model, registers a listener on it, builds
 * the sidecar, then calls refreshFilter to load the stored selection. refreshFilter reads the
 * stored value, preferring the "_weights" key, falls back to the default selection when needed,
 * marks each item hidden or active, saves it and tells the controller. handleModelChange answers
 * model edits by fixing sort directions and default weights and syncing the selected list; on
 * REBUILD it applies the filter and refreshes it. Which field id stores the selection depends on
 * the context mode.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import feature.pb.data.FilterDataUtil;
import feature.pb.data.PortfolioBuilderApp;
import feature.pb.ui.sidecar.SelectorState;
import feature.pb.ui.sidecar.SidecarHelper;
import feature.pb.ui.sidecar.SidecarSelector;
import feature.pb.ui.sidecar.VehicleModel;

import jclient.ComponentStyler;

import jcolumn.sort.SortDirection;

import veldaren.plaf.PlafColors;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ConfigItem;
import scanner.filter.ListFilter;
import scanner.filter.WeightSliderConfiguration;
import scanner.sidecar.SidecarLayout;
import scanner.sidecar.vehicle.fields.selector.ListSelectorModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.ModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorListener;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/** panel holding a selector for setting up weights */
public class WeightSelectorPanel extends BaseFilterPanel
    {
    /**
     * Padding around the selector panel.
     */
    private static final Border verticalBorder = BorderFactory.createEmptyBorder(10, 5, 10, 5);
    private static final Border horizontalBorder = BorderFactory.createEmptyBorder(0, 10, 0, 10);
    
    private final FilterContext context;
    private SidecarSelector selectorPanel;
    private VehicleModel selectorModel;
    private String lastFilterKey = null;
	/**
	 * Lets the default selection fill an empty stored value only on the first refresh.
	 */
	private boolean firstLoad = true;
	private JLabel headerLabel;

    
    private static PortfolioBuilderApp getSharedData()
        {
        return PortfolioBuilderApp.getInstance();
        }
    

	public WeightSelectorPanel(FilterContext context, FilterPanelController listener, AdvancedFilter filter)
		{
		super(listener);
		this.context = context;
		
		// The display config must contain a "SectionHeader" item, or the label lookup fails.
		ConfigItem sectionHeaderConfig = getListFilter().getDisplayConfig().getItem("SectionHeader");
		getItemSelector().getHeader().setTitle(sectionHeaderConfig.getLabel());
		getItemSelector().getHeader().setTooltip(sectionHeaderConfig.getTooltip());
		
		WeightSliderConfiguration weightSliderConfig = getListFilter().getWeightSettings().getSliderConfiguration();
		// The caption is set only when a slider configuration exists.
		if(weightSliderConfig != null)
			getItemSelector().getHeader().setCaption( weightSliderConfig.getCaption() );
		
		getItemSelector().getHeader().setHighlightColor( PlafColors.getColor("MosaicUIColors.investment.selectorHighlightBg") );
		boolean showSelectAll = getListFilter().getDisplayConfig().getBoolean("ShowSelectAll", false);
		getItemSelector().getHeader().setShowSelectAll(showSelectAll);
		boolean showFilter = getListFilter().getDisplayConfig().getBoolean("ShowSearchField", false);
		getItemSelector().getHeader().setShowSearchField(showFilter);
		
		
		selectorModel = createSelectorModel(new WeightModelSource(this));
		// The listener is removed again in destroy.
		selectorModel.addListener(modelChangeListener);
		
		selectorPanel = new WeightSidecarSelector(this, selectorModel, getItemSelector(), getHost(), listener);
		selectorPanel.setBorder(verticalBorder);
		
		// Clears anything the base constructor added before the custom layout is installed.
		removeAll();
		setLayout(new SidecarLayout());
		add(selectorPanel);
		// Loading the selection here also calls the controller's applyFilter while the panel is
		// still being built.
		refreshFilter(filter);
		
		selectorPanel.setBackground(PlafColors.getColor("MosaicUIColors.investment.selectorBg"));
		selectorPanel.setForeground(PlafColors.getColor("MosaicUIColors.investment.selectorFg"));
		ComponentStyler.applyForeground(this, PlafColors.getColor("MosaicUIColors.investment.selectorFg"));
		}
	
	@Override
	protected SelectorView getSelector()
		{
		return selectorPanel;
		}
	
	@Override
	public void destroy()
		{
		super.destroy();
		selectorPanel.destroy();
		selectorModel.removeListener(modelChangeListener);
		}
	
	@Override
	public void applyFilter(AdvancedFilter filter)
		{
		FilterSummaries.showFilterSummary(SwingUtilities.getWindowAncestor(this), getListFilter(), selectorModel, false);
		
        // In BT_EMBEDDED_RANKING_CRITERIA mode the last argument of applyWeights is false.
        boolean allSelected = Log.isEqual("BT_EMBEDDED_RANKING_CRITERIA", context.getMode());
		SidecarHelper.applyWeights(selectorModel, getFilterKey(), getListFilter(), filter, !allSelected);
		SidecarHelper.saveSelection(selectorModel, getFilterKey(), filter);
		}
	
	@Override
	public void refreshFilter(AdvancedFilter filter)
		{
		ListFilter field = getListFilter();
		String key = getFilterKey();
		String selectorKey = filter.getValue(key);
		String weightsKey = filter.getValue(key + "_weights");
		// The "_weights" value wins; when it is empty the plain key's value is used, which equals
		// selectorKey.
		String appliedKey = (( Log.isEmpty(weightsKey) ) ? filter.getValue(key) : weightsKey);
        String selectedKey = appliedKey;
        // nothing stored on first load, or everything selected: start from the default selection
        if ((Log.isEmpty(appliedKey) && firstLoad) || "SELECT_ALL".equals(selectorKey))
            selectedKey = FilterDataUtil.getDefaultSelection(field, getSharedData().getFilterRegistry());
		// Cleared after the first refresh, so a later empty value stays empty instead of taking
		// the default.
		firstLoad = false;
		
		SidecarHelper.restoreSelection(selectorModel, key, field, selectedKey, filter);
        String availableKey = FilterDataUtil.getAvailableSelection(field, getSharedData().getFilterRegistry(), filter);

        // Keys come from the weighted parse; when that finds none but text is present, the plain
        // "|"-separated keys are used.
        Collection<String> applied = SelectorState.parseWeights( Log.split(selectedKey, "|") ).keySet();
        // keys stored without weights
        if (applied.isEmpty() && Log.isNotBlank(selectedKey))
            applied = Log.splitToList(selectedKey, "|");
        Map<String, List<Integer>> available = SelectorState.parseWeights( Log.split(availableKey, "|") );
        // A set copy makes each contains check below constant time.
        Collection<String> availableShared = new HashSet<>(available.keySet());
        List<SelectorItem> nested = new ArrayList<>();
        // Items that are selected or available stay visible with their weight; the rest are marked
        // hidden_weight, and active_filter records whether each key is available.
        for(SelectorItem equity : selectorModel.getItems())
    		{
    		// Items whose state is not a SelectorState are skipped, so they are never added to
    		// nested and drop out of the selection.
    		if(!(equity.getState() instanceof SelectorState))
    			continue;
    		SelectorState attribute = equity.getState();
    		boolean isSelected = applied.contains( equity.getKey() );
			if(isSelected || availableShared.contains( equity.getKey() ))
				{
				nested.add( equity );
				attribute.setProperty("hidden_weight", Boolean.FALSE);
				}
    		else
    			attribute.setProperty("hidden_weight", Boolean.TRUE);
    		
    		attribute.setProperty("active_filter", Boolean.valueOf(available.keySet().contains( equity.getKey() )));
    		}
    	
        // The visible items pass through the equity map operations before becoming the selection,
        // which is then saved and applied.
        List<SelectorItem> equities = SidecarHelper.applyEquityMapOperations(nested, key, filter);
		selectorModel.setSelectedItems(equities);
		selectorPanel.refresh();
		SidecarHelper.saveSelection(selectorModel, getFilterKey(), filter);
		getController().applyFilter(filter, false);
		}


	void handleModelChange(ModelChangeEvent e)
		{
		// A REBUILD event always leads to a refresh at the end.
		boolean refreshFilters = e.isOfType(ListSelectorModelChangeEvent.Type.REBUILD);
		
		List<SelectorItem> newSelectedEquities = selectorModel.getSelectedItems();
		// A null selection is treated as empty so items can be added to it.
		if(newSelectedEquities == null)
			{
			newSelectedEquities = new ArrayList<SelectorItem>();
			}
		
		ListFilter field = getListFilter();
		WeightSliderConfiguration weightConfig = field.getWeightSettings().getSliderConfiguration();


        for(SelectorItem equityItem : selectorModel.getItems())
            {
            // checkbox selection
            boolean selected = equityItem.getState().isSelected();
            boolean isSimpleFilter = SidecarHelper.isSimpleFilter(getListFilter());

            // initialize sort direction
            if(isSimpleFilter)
                {
                // A simple filter's item that is selected without a sort direction gets
                // DESCENDING, which also forces a refresh.
                if(selected)
                    {
                    // when selected, default to descending
                    if(equityItem.getState().getSortDirection() == null)
                        {
                        equityItem.getState().setSortDirection( SortDirection.DESCENDING );
                        refreshFilters = true;
                        }
                    }
                 }

            if (equityItem.getState() instanceof SelectorState)
                {
                SelectorState attribute = equityItem.getState();
                // unselected items that are filtered or being edited are left alone
                if (!selected)
                    {
                    // Unselected items marked active_filter or editing skip the checkbox sync
                    // below, so their place in the selection stays as it was.
                    if (attribute.getBooleanProperty("active_filter", false) || attribute.getBooleanProperty("editing", false))
                        continue;
                    }
                // on rebuild, selected items without a weight get the default one
                if (selected && e.isOfType(ListSelectorModelChangeEvent.Type.REBUILD))
                    {
                    SelectorState att = equityItem.getState();
                    // Selected items with no weight text get the slider's default weight, or 50
                    // when there is no slider configuration.
                    if (!Log.hasText(att.getWeightValue()))
                        att.setWeight((weightConfig == null) ? 50
                                : weightConfig.getDefaultWeight());
                    }
                }

             //handle checkbox selection
             if(selected != newSelectedEquities.contains(equityItem))
                 {
                 // The list is brought in line with the checkbox; deselecting a simple filter's
                 // item also clears its sort direction, and any change forces a refresh.
                 if(selected)
                     newSelectedEquities.add(equityItem);
                 else
                     {
                     newSelectedEquities.remove(equityItem);
                     if(SidecarHelper.isSimpleFilter(getListFilter()))
                         equityItem.getState().setSortDirection(null);
                     }
                 refreshFilters = true;
                 }
            }

        AdvancedFilter filter = getController().getAdvancedFilter();
        List<SelectorItem> equities = SidecarHelper.applyEquityMapOperations(newSelectedEquities, getFieldKey(), filter);
        selectorModel.setSelectedItems(equities);

		boolean isCheckboxSelection = e.isOfType(ListSelectorModelChangeEvent.Type.REBUILD);
		
		// On REBUILD the filter is applied and the controller notified, and refreshFilter below
		// also runs because refreshFilters was already true.
		if(isCheckboxSelection)
            {
            applyFilter(filter);
			getController().applyFilter(filter, false);
		    }
        
		if(refreshFilters)
		    {
            refreshFilter(filter);
		    }

		}
	
	/** key under which this selection is stored in the filter */
    public String getFilterKey()
		{
		// Outside BT_EMBEDDED_RANKING_CRITERIA mode the selection is stored under the source
		// filter's field id; in that mode it uses this list filter's own field id.
		return (!Log.isEqual("BT_EMBEDDED_RANKING_CRITERIA", context.getMode()) ? context.getSourceFilter().getField().getId() : getListFilter().getField().getId() );
		}
	
	/**
	 * Instance field initializers run before the constructor body, so this listener exists when
	 * the constructor registers it, despite being declared last.
	 */
	private final SelectorListener modelChangeListener = new WeightModelListener(this);
    }
