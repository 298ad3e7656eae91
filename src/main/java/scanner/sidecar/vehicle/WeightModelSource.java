package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.ListFilter;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;

/**
 * The items of a weight selector: one for each value of the panel's list filter (not the synthetic
 * "all"), keyed by its code.
 */
class WeightModelSource implements Supplier<List<SelectorItem>> {
	final WeightSelectorPanel panel;

	WeightModelSource(WeightSelectorPanel panel) {
		this.panel = panel;
	}

	@Override
	public List<SelectorItem> get() {
		List<SelectorItem> items = new ArrayList<SelectorItem>();
		ListFilter filter = panel.getListFilter();
		if (filter.getField() instanceof ComboField && ((ComboField) filter.getField()).getValues() != null) {
			for (ComboValue value : ((ComboField) filter.getField()).getValues()) {
				if (!value.isSyntheticAll()) {
					items.add(new SelectorItem(value.getCode(), value.getDisplayName()));
				}
			}
		}
		return items;
	}
}
