package feature.pb.ui.sidecar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.pb.data.BacktestingToolTemplateProxy;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.ContractsFilter;
import scanner.filter.FilterChangeListener;
import scanner.filter.ListFilter;
import scanner.filter.TreeFilter;
import scanner.filter.ui.FilterEditor;
import scanner.filter.ui.FilterWidget;
import scanner.sidecar.vehicle.BaseFilterPanel;
import scanner.sidecar.vehicle.FilterPanelController;
import scanner.sidecar.vehicle.ContractsFilterPanel;
import scanner.sidecar.vehicle.TreeFilterPanel;
import scanner.sidecar.vehicle.VehicleBuilder;
import scanner.sidecar.vehicle.WeightSelectorPanel;

/**
 * A selector row of a sidecar section: the selector panel of the filter's kind (a tree, the
 * contracts, or a weighted list), editing the template's advanced filter; each change applied
 * is reported to the section's host.
 */
@SuppressWarnings("serial")
class FilterVehiclePanel extends JPanel implements FilterWidget, FilterEditor {
	private final BaseFilterPanel selector;
	private final AbstractFilter filter;

	FilterVehiclePanel(final VehicleBuilder builder, BacktestingToolTemplateProxy templateProxy) {
		super(new BorderLayout());
		setOpaque(false);
		filter = builder.getFilter();
		FilterChangeListener target = new FilterChangeListener() {
			@Override
			public void filterChanged(AdvancedFilter advancedFilter, boolean triggerUpdate) {
				builder.getListener().filterChanged(advancedFilter, triggerUpdate);
				if (builder.getHost() != null) {
					builder.getHost().filterApplied(filter, advancedFilter);
				}
			}

			@Override
			public AdvancedFilter getFilter() {
				return builder.getListener().getFilter();
			}
		};
		FilterPanelController listener = new FilterPanelController(filter, target, builder.isFlat());
		if (filter instanceof TreeFilter) {
			selector = new TreeFilterPanel(listener);
		} else if (filter instanceof ContractsFilter) {
			selector = new ContractsFilterPanel(listener);
		} else if (filter instanceof ListFilter) {
			selector = new WeightSelectorPanel(builder.getContext() == null ? null : builder.getContext().getFilterContext(), listener,
					templateProxy.getAdvancedFilter());
		} else {
			selector = null;
		}
		if (selector != null) {
			add(selector, BorderLayout.CENTER);
		}
	}

	@Override
	public AbstractFilter getFilter() {
		return filter;
	}

	/** A filter that is a template input stays shown but cannot be changed here. */
	@Override
	public void setSelectable(boolean selectable) {
		if (selector != null) {
			selector.setEnabled(selectable);
		}
	}

	@Override
	public void destroy() {
		if (selector != null) {
			selector.destroy();
		}
		removeAll();
	}
}
