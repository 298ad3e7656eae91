package feature.pb.ui.sidecar;

import scanner.AdvancedFilter;
import scanner.filter.FilterChangeListener;

/**
 * The advanced filter that a section's selector panels edit: the one of the template the sidecar
 * edits; a change goes into the template.
 */
class FilterVehicleListener extends FilterChangeListener {
	private final SidecarFilterPanel panel;

	FilterVehicleListener(SidecarFilterPanel panel) {
		this.panel = panel;
	}

	@Override
	public void filterChanged(AdvancedFilter filter, boolean triggerUpdate) {
		panel.getTemplateProxy().setAdvancedFilter(filter);
	}

	@Override
	public AdvancedFilter getFilter() {
		return panel.getTemplateProxy().getAdvancedFilter();
	}
}
