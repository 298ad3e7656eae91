package feature.pb.ui.sidecar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ListFilter;
import scanner.filter.SimpleFilter;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorModel;

/**
 * Moves the selection of a list selector between its model and an advanced filter. The filter
 * holds, under the field's key, the selected codes the scan applies (SELECT_ALL for all of them),
 * and under the key's "_weights" the selection in its order with the weights ("code:weight"),
 * as the selector restores it.
 */
public final class SidecarHelper {

	public static final String SELECT_ALL = "SELECT_ALL";
	static final String SEPARATOR = "|";

	private SidecarHelper() {
	}

	static String weightsKey(String key) {
		return key + "_weights";
	}

	/** A list filter whose values carry no weights: its selection ranks by sort direction alone. */
	public static boolean isSimpleFilter(ListFilter filter) {
		return filter.getWeightSettings() == null || filter.getWeightSettings().getSliderConfiguration() == null;
	}

	/**
	 * Checks the items of the selection text (codes with their weights, or codes alone) and
	 * unchecks the others; a code's first weight becomes its item's weight.
	 */
	public static void restoreSelection(VehicleModel model, String key, ListFilter field, String selection, AdvancedFilter filter) {
		Map<String, List<Integer>> weights = SelectorState.parseWeights(Log.split(selection, SEPARATOR));
		Collection<String> codes = weights.isEmpty() && Log.hasText(selection) ? Log.splitToList(selection, SEPARATOR) : weights.keySet();
		for (SelectorItem item : model.getItems()) {
			item.getState().setSelected(codes.contains(item.getKey()));
			List<Integer> itemWeights = weights.get(item.getKey());
			if (itemWeights != null && !itemWeights.isEmpty()) {
				item.getState().setWeight(itemWeights.get(0));
			}
		}
	}

	/** Writes the selection, in its order and with its weights, under the key's "_weights". */
	public static void saveSelection(VehicleModel model, String key, AdvancedFilter filter) {
		List<String> tokens = new ArrayList<String>();
		for (SelectorItem item : model.getSelectedItems()) {
			tokens.add(SelectorState.formatWeight(item.getKey(), item.getState().getWeight()));
		}
		filter.setValue(weightsKey(key), Log.join(SEPARATOR, tokens));
	}

	/**
	 * Writes the selected codes under the key for the scan to apply; with selectAll, a selection of
	 * every item is written as SELECT_ALL.
	 */
	public static void applyWeights(VehicleModel model, String key, ListFilter field, AdvancedFilter filter, boolean selectAll) {
		List<SelectorItem> selection = model.getSelectedItems();
		if (selectAll && !selection.isEmpty() && selection.size() == model.getItems().size()) {
			filter.setValue(key, SELECT_ALL);
			return;
		}
		List<String> codes = new ArrayList<String>();
		for (SelectorItem item : selection) {
			codes.add(item.getKey());
		}
		filter.setValue(key, Log.join(SEPARATOR, codes));
	}

	/**
	 * Writes the selection of the model under the filter field's id, joined by "|": with weights,
	 * each item as "code:weight", else its code alone; nothing selected clears the value. The
	 * selection is the one made in the selector's list, else the items checked when it opened.
	 */
	public static void applySelection(SelectorModel model, SimpleFilter filter, AdvancedFilter advancedFilter, boolean weighted) {
		VehicleModel vehicle = (VehicleModel) model;
		List<SelectorItem> selection = vehicle.getSelectedItems();
		if (selection.isEmpty()) {
			for (SelectorItem item : vehicle.getItems()) {
				if (item.isSelected()) {
					selection.add(item);
				}
			}
		}
		List<String> tokens = new ArrayList<String>();
		for (SelectorItem item : selection) {
			tokens.add(weighted ? SelectorState.formatWeight(item.getKey(), item.getState().getWeight()) : item.getKey());
		}
		advancedFilter.setValue(filter.getField().getId(), tokens.isEmpty() ? null : Log.join(SEPARATOR, tokens));
	}

	/**
	 * The items in the order the filter keeps the selection in (under the key's "_weights", else
	 * the key); items it does not hold follow in their own order.
	 */
	public static List<SelectorItem> applyEquityMapOperations(List<SelectorItem> items, String key, AdvancedFilter filter) {
		String saved = filter == null ? null : filter.getValue(weightsKey(key));
		if (Log.isEmpty(saved) && filter != null) {
			saved = filter.getValue(key);
		}
		List<String> order = new ArrayList<String>();
		for (String token : Log.splitToList(saved, SEPARATOR)) {
			order.add(token.split(SelectorState.WEIGHT_SEPARATOR)[0]);
		}
		List<SelectorItem> ordered = new ArrayList<SelectorItem>();
		for (String code : order) {
			for (SelectorItem item : items) {
				if (item.getKey().equals(code) && !ordered.contains(item)) {
					ordered.add(item);
				}
			}
		}
		for (SelectorItem item : items) {
			if (!ordered.contains(item)) {
				ordered.add(item);
			}
		}
		return ordered;
	}
}
