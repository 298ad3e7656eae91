/*
 * Supplies the tree filter's field key, title, expand and collapse buttons and tree selector to
 * the base selector panel. Selection counts are formatted from one model that is created lazily,
 * then reset and resynced with the controller's filter on every use. updateSelection passes the
 * initial and currently selected items to the filter summaries, then syncs the selector's model
 * with the new filter.
 */
package scanner.sidecar.vehicle;

import java.awt.FlowLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

import feature.pb.ui.sidecar.VehicleFilterHelper;
import feature.pb.ui.sidecar.VehicleModel;
import feature.pb.ui.sidecar.VehicleSelectorSidecar;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.TreeFilter;
import scanner.sidecar.vehicle.fields.selector.ItemSelector;
import scanner.sidecar.vehicle.fields.selector.SelectorHelper;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;

/**
 * Filter panel for a tree filter.
 */
public class TreeFilterPanel extends BaseSelectorPanel
    {
    private final JButton expandButton;
    private final JButton collapseButton;
    private final ItemSelector treeSelector;

    public TreeFilter getTreeFilter() {
      return (TreeFilter) super.getFilter(); 
    }
    
    @Override
    protected String getFieldKey() {
    	return getTreeFilter().getField().getId();    	
    }

    @Override
    protected JButton getExpandButton() {
    	return expandButton;
    }
    
    @Override
    protected JButton getCollapseButton() {
    	return collapseButton;
    }

    
    @Override
    protected String getTitle()
    {
        return getTreeFilter().getDisplayName();
    }

    public TreeFilterPanel(FilterPanelController changeListener)
    {
        super(changeListener);

        // The selector is created before the header options below are applied to it.
        treeSelector = new TreeSelector(this);
        
        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
        setOpaque(false);
        expandButton = createExpandButton();
        collapseButton = createCollapseButton();

        // The flat option removes the tree header's indent.
        if (changeListener.getOptions().isFlat())
        {
            treeSelector.getHeader().setIndent(0.0F);
        }
        this.add(expandButton);
        this.add(collapseButton);

        // Runs only after both buttons are created and added, because getExpandButton and
        // getCollapseButton return these fields, which are null before assignment.
        initButtons();
    }

    @Override
    protected String formatCount(int count)
    {
        return VehicleFilterHelper.formatSelection(getOrCreateModel(), count, getTreeFilter().getCountFormat());
    }

    @Override
    protected String formatAllCount()
    {
        // Integer.MAX_VALUE is passed as the count when the text is for everything selected.
        return VehicleFilterHelper.formatSelection(getOrCreateModel(), Integer.MAX_VALUE, getTreeFilter().getCountFormat());
    }

    /**
     * Model created on first use and brought up to date with the filter on each call.
     */
    private VehicleModel selectorModel;
    /**
     * Each call resets the cached model and resyncs it with the controller's current filter, so
     * counts follow filter changes, at the cost of a full resync per call.
     */
    private VehicleModel getOrCreateModel()
    {
        if (selectorModel == null)
            selectorModel = createModel();

        SelectorHelper.reset(selectorModel);

        VehicleFilterHelper.syncSelection(selectorModel, getTreeFilter(), getController().getAdvancedFilter());
        return selectorModel;
    }

    @Override
    protected VehicleModel createModel()
    {
        VehicleModel selectorModel = VehicleFilterHelper.createModel(getTreeFilter());
        // The new model is synced here as well, and getOrCreateModel syncs it again after its
        // reset.
        VehicleFilterHelper.syncSelection(selectorModel, getTreeFilter(), getController().getAdvancedFilter());
        return selectorModel;
    }

    @Override
    protected void updateSelection(AdvancedFilter filter, VehicleSelectorSidecar selector)
    {
        TreeFilter treeFilter = getTreeFilter();

        // The items the selector started with are compared with those now selected, with an empty
        // list in between, and the summary is updated before the model is resynced with the
        // filter.
        List<SelectorItem> initial = FilterSummaries.collectItems(treeFilter, selector.getContentPanel().getModel(), false);
        List<SelectorItem> current = FilterSummaries.collectSelectedItems((VehicleModel) selector.getContentPanel().getModel());
        FilterSummaries.updateTreeSelection(selector.getOwner(), initial, Collections.emptyList(), current, treeFilter);
        VehicleFilterHelper.syncSelection(selector.getContentPanel().getModel(), treeFilter, filter);
    }

    @Override
    public AbstractFilter getFilter()
    {
        return getTreeFilter();
    }

    @Override
    protected ItemSelector getItemSelector() {
		return treeSelector;
    }

    }
