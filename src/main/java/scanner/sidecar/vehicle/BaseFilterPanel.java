package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.pb.ui.sidecar.VehicleModel;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.ListFilter;
import scanner.filter.SimpleFilter;
import scanner.sidecar.vehicle.fields.selector.ItemSelector;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/**
 * A panel that edits one filter of the scanner's advanced filter with a selector: the controller
 * gives the filter and takes the changes; the item selector is the header above the selector.
 */
@SuppressWarnings("serial")
public abstract class BaseFilterPanel extends JPanel {
	private final FilterPanelController controller;
	private final ItemSelector itemSelector = new ItemSelector();

	protected BaseFilterPanel(FilterPanelController controller) {
		super(new BorderLayout());
		this.controller = controller;
	}

	public FilterPanelController getController() {
		return controller;
	}

	public AbstractFilter getFilter() {
		return controller.getFilter();
	}

	protected ListFilter getListFilter() {
		return (ListFilter) getFilter();
	}

	protected ItemSelector getItemSelector() {
		return itemSelector;
	}

	/** The id of the edited filter's field; null for a filter without one. */
	protected String getFieldKey() {
		AbstractFilter filter = getFilter();
		return filter instanceof SimpleFilter && ((SimpleFilter) filter).getField() != null ? ((SimpleFilter) filter).getField().getId() : null;
	}

	/** The window the panel is shown in; null before it is shown. */
	protected Window getHost() {
		return SwingUtilities.getWindowAncestor(this);
	}

	/** A model of the items the source gives, under the header's title. */
	protected VehicleModel createSelectorModel(Supplier<List<SelectorItem>> items) {
		return new VehicleModel(getFieldKey(), itemSelector.getHeader().getTitle(), items.get());
	}

	protected abstract SelectorView getSelector();

	/** Writes the panel's selection into the advanced filter. */
	public abstract void applyFilter(AdvancedFilter filter);

	/** Shows the selection the advanced filter holds. */
	public abstract void refreshFilter(AdvancedFilter filter);

	public void destroy() {
		removeAll();
	}
}
