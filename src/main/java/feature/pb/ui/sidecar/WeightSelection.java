package feature.pb.ui.sidecar;

import java.util.List;

import scanner.filter.WeightSliderConfigurations;
import scanner.sidecar.vehicle.fields.selector.SelectorNode;

/**
 * The nodes picked in a weighted filter, with the filter's weight sliders whose totals are
 * shared out among them.
 */
public class WeightSelection {

	private final WeightSliderConfigurations configurations;
	private final List<SelectorNode> selection;

	public WeightSelection(WeightSliderConfigurations configurations, List<SelectorNode> selection) {
		this.configurations = configurations;
		this.selection = selection;
	}

	public WeightSliderConfigurations getConfigurations() {
		return configurations;
	}

	public List<SelectorNode> getSelection() {
		return selection;
	}
}
