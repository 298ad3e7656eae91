package feature.pb.ui.sidecar;

import scanner.sidecar.vehicle.fields.selector.SelectorField;

/**
 * The field of a selector node that holds its minimum and maximum weight, in percent.
 * NONE stands for a side the slider does not have, UNSET for a weight not entered yet.
 */
public class WeightSlider extends SelectorField {

	public static final int NONE = Integer.MIN_VALUE;
	public static final int UNSET = Integer.MAX_VALUE;

	private int minWeight;
	private int maxWeight;

	public WeightSlider(int minWeight, int maxWeight) {
		this.minWeight = minWeight;
		this.maxWeight = maxWeight;
	}

	/** True for a weight of a side the slider has, entered or not. */
	public static boolean isValidWeight(int weight) {
		return weight != NONE;
	}

	/** True for an entered weight between 0 and 100, which a share of a total may be added to. */
	public static boolean isAdjustableWeight(int weight) {
		return weight >= 0 && weight <= 100;
	}

	public int getMinWeight() {
		return minWeight;
	}

	public void setMinWeight(int minWeight) {
		this.minWeight = minWeight;
	}

	public int getMaxWeight() {
		return maxWeight;
	}

	public void setMaxWeight(int maxWeight) {
		this.maxWeight = maxWeight;
	}

	@Override
	public boolean isSlider() {
		return true;
	}

	@Override
	public WeightSlider copy() {
		return new WeightSlider(minWeight, maxWeight);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof WeightSlider && ((WeightSlider) o).minWeight == minWeight
				&& ((WeightSlider) o).maxWeight == maxWeight;
	}

	@Override
	public int hashCode() {
		return 31 * minWeight + maxWeight;
	}
}
