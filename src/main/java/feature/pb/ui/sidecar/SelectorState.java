package feature.pb.ui.sidecar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jcolumn.sort.SortDirection;

import jutils.Log;

/**
 * The state of an item of a selector: whether it is checked, its weight, the direction it ranks
 * in, and flags that the panels keep on it. A selection with weights is written as tokens
 * "code:weight" (more weights after more colons).
 */
public class SelectorState {

	/** Between a code and its weights in a token. */
	public static final String WEIGHT_SEPARATOR = ":";

	private boolean selected;
	private Integer weight;
	private SortDirection sortDirection;
	private final Map<String, Boolean> properties = new HashMap<String, Boolean>();

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Integer getWeight() {
		return weight;
	}

	/** The weight as text; null without one. */
	public String getWeightValue() {
		return weight == null ? null : weight.toString();
	}

	public void setWeight(int weight) {
		this.weight = Integer.valueOf(weight);
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public SortDirection getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(SortDirection sortDirection) {
		this.sortDirection = sortDirection;
	}

	public void setProperty(String name, Boolean value) {
		properties.put(name, value);
	}

	public boolean getBooleanProperty(String name, boolean defaultValue) {
		Boolean value = properties.get(name);
		return value == null ? defaultValue : value.booleanValue();
	}

	/**
	 * The weights of the tokens that carry some ("code:weight..."), by code in the tokens' order;
	 * tokens without weights, or whose weights are no numbers, are left out.
	 */
	public static Map<String, List<Integer>> parseWeights(String[] tokens) {
		Map<String, List<Integer>> weights = new LinkedHashMap<String, List<Integer>>();
		if (tokens == null) {
			return weights;
		}
		for (String token : tokens) {
			String[] parts = token == null ? new String[0] : token.split(WEIGHT_SEPARATOR);
			if (parts.length < 2 || !Log.hasText(parts[0])) {
				continue;
			}
			List<Integer> values = new ArrayList<Integer>();
			try {
				for (int i = 1; i < parts.length; i++) {
					values.add(Integer.valueOf(parts[i].trim()));
				}
			} catch (NumberFormatException e) {
				Log.warn("not a weight: " + token);
				continue;
			}
			weights.put(parts[0].trim(), values);
		}
		return weights;
	}

	/** The token of a code and its weight: the code alone without a weight. */
	public static String formatWeight(String code, Integer weight) {
		return weight == null ? code : code + WEIGHT_SEPARATOR + weight;
	}
}
