package feature.pb.ui.sidecar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.SimpleFilter;
import scanner.filter.TreeFilter;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorModel;

/**
 * Builds the vehicle model of a filter's choices and keeps its selection in step with the codes
 * the advanced filter holds under the filter's field.
 */
public final class VehicleFilterHelper {

	private VehicleFilterHelper() {
	}

	/** A model with one item for each value of the filter's field (not the synthetic "all"). */
	public static VehicleModel createModel(TreeFilter filter) {
		List<SelectorItem> items = new ArrayList<>();
		AbstractField field = filter.getField();
		if (field instanceof ComboField && ((ComboField) field).getValues() != null) {
			for (ComboValue value : ((ComboField) field).getValues()) {
				if (!value.isSyntheticAll()) {
					items.add(new SelectorItem(value.getCode(), value.getDisplayName()));
				}
			}
		}
		return new VehicleModel(field == null ? null : field.getId(), filter.getDisplayName(), items);
	}

	/** Selects the items whose codes the advanced filter holds under the filter's field. */
	public static void syncSelection(SelectorModel model, AbstractFilter filter, AdvancedFilter advancedFilter) {
		if (!(model instanceof VehicleModel) || !(filter instanceof SimpleFilter) || ((SimpleFilter) filter).getField() == null) {
			return;
		}
		VehicleModel vehicle = (VehicleModel) model;
		AbstractField field = ((SimpleFilter) filter).getField();
		String value = advancedFilter == null ? null : advancedFilter.getValue(field.getCode());
		List<SelectorItem> selected = new ArrayList<>();
		if (Log.isNotEmpty(value)) {
			String separator = Log.isEmpty(field.getSeparator()) ? "," : field.getSeparator();
			List<String> codes = Arrays.asList(value.split(java.util.regex.Pattern.quote(separator)));
			for (SelectorItem item : vehicle.getItems()) {
				if (codes.contains(item.getKey())) {
					selected.add(item);
				}
			}
		}
		vehicle.setSelectedItems(selected);
	}

	/**
	 * The text of the selection: the labels of the selected items while there are at most count of
	 * them, else the count format with their number; empty when nothing is selected.
	 */
	public static String formatSelection(VehicleModel model, int count, String countFormat) {
		List<SelectorItem> selected = model.getSelectedItems();
		if (selected.isEmpty()) {
			return "";
		}
		if (selected.size() <= count || Log.isEmpty(countFormat)) {
			List<String> labels = new ArrayList<>();
			for (SelectorItem item : selected) {
				labels.add(item.getLabel());
			}
			return String.join(", ", labels);
		}
		return countFormat.contains("{0}") ? countFormat.replace("{0}", String.valueOf(selected.size()))
				: String.format(countFormat, selected.size());
	}
}
