package feature.pb.ui.sidecar;

import java.awt.BorderLayout;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;

import feature.pb.data.FilterRegistry;

import scanner.AdvancedFilter;
import scanner.ConfigItem;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterLoader;
import scanner.filter.FilterPanel;
import scanner.filter.ui.IFilterUI.FilterView;

import veldaren.layout.TableLayout;

/**
 * Builds the row of one filter of a sidecar section: the filter the registry holds under the
 * entry's name, edited on the template's advanced filter. A name the registry does not know
 * leaves the row uncreated.
 */
class FilterRowBuilder implements FilterLoader.Target {
	private final SidecarFilterPanel panel;
	private final FilterRegistry filterTable;
	private final JPanel content;
	private final TableLayout layout;
	private final JPanel row;
	private final AtomicBoolean created;
	private final boolean sort;

	FilterRowBuilder(SidecarFilterPanel panel, FilterRegistry filterTable, JPanel content, TableLayout layout, JPanel row,
			AtomicBoolean created, boolean sort) {
		this.panel = panel;
		this.filterTable = filterTable;
		this.content = content;
		this.layout = layout;
		this.row = row;
		this.created = created;
		this.sort = sort;
	}

	@Override
	public void load(String filterId, ConfigItem config) {
		AbstractFilter filter = filterTable.getFilter(filterId);
		if (filter == null) {
			filter = filterTable.findFilter(filterId);
		}
		if (filter == null) {
			created.set(false);
			return;
		}
		AdvancedFilter advancedFilter = panel.getTemplateProxy().getAdvancedFilter();
		// sorting rows show their whole editor, the others the compact one
		FilterPanel filterPanel = new FilterPanel(advancedFilter, FilterView.STANDARD, !sort, sort);
		filterPanel.setOpaque(false);
		filter.createUI(FilterView.STANDARD, filterPanel, advancedFilter, null);
		if (sort) {
			content.add(filterPanel, BorderLayout.CENTER);
		} else {
			content.add(filterPanel);
		}
		layout.invalidateLayout(row);
	}
}
