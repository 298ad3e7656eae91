package scanner.sidecar.vehicle.fields.selector;

/**
 * What a node of a selector tree shows beside its name: a plain check item here; a weight slider
 * (feature.pb.ui.sidecar.WeightSlider) holds weights.
 */
public class SelectorField {

	/** True for a field that holds weights. */
	public boolean isSlider() {
		return false;
	}

	/** A field of the same kind and values, apart from this one. */
	public SelectorField copy() {
		return new SelectorField();
	}
}
