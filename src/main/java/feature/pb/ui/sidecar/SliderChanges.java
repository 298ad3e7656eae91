package feature.pb.ui.sidecar;

import scanner.sidecar.vehicle.fields.selector.SelectorNode;

/**
 * Compares a node's weight slider with the one it had.
 */
public final class SliderChanges {

	private SliderChanges() {
	}

	/** True when the maximum (with max) or the minimum (with min) of the node's slider moved. */
	public static boolean isChanged(SelectorNode node, WeightSlider original, boolean max, boolean min) {
		if (original == null || !(node.getField() instanceof WeightSlider)) {
			return false;
		}
		WeightSlider now = (WeightSlider) node.getField();
		return (max && now.getMaxWeight() != original.getMaxWeight())
				|| (min && now.getMinWeight() != original.getMinWeight());
	}
}
