package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.FilterData;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterChangeListener;
import scanner.filter.FilterList;
import scanner.histogram.ScanHistogramResponse;

/**
 * The filter panel of the scanner sidecar: the search panel shows the advanced filter the scan
 * runs with, the field tree its filters, the histogram chart the range of values that the scan
 * found for a field. While auto update is on, a change of the template's product, exchanges,
 * regions or filters restarts the scan, unless a changed filter item is one the panel tracks;
 * while the panel is open and auto search is on, a new filter refreshes the filters.
 */
@SuppressWarnings("serial")
public class SidecarPanel extends JPanel {

	private final SearchPanel m_searchPanel = new SearchPanel();
	private final FieldTree m_fieldTree = new FieldTree();
	private final HistogramChart m_histogramChart = new HistogramChart();
	private final FilterTracker m_filterTracker = new FilterTracker();
	private final JLabel m_rangeLabel = new JLabel();
	private final JLabel m_statusLabel = new JLabel();
	private final FilterChangeListener m_filterListener = new AdvancedFilterListener(this);
	private final TemplateChangeListener m_templateListener = new TemplateFilterListener(this);
	private final Runnable m_scan;
	private double m_minValue = Double.NaN;
	private double m_maxValue = Double.NaN;
	private boolean m_open;
	private boolean m_autoSearch;
	private boolean m_autoUpdate;

	/**
	 * @param scan starts the scan again with the panel's filter
	 */
	public SidecarPanel(Runnable scan) {
		super(new BorderLayout());
		m_scan = scan;
		JPanel south = new JPanel(new BorderLayout());
		south.add(m_histogramChart, BorderLayout.NORTH);
		south.add(m_rangeLabel, BorderLayout.CENTER);
		south.add(m_statusLabel, BorderLayout.SOUTH);
		add(m_searchPanel, BorderLayout.NORTH);
		add(new JScrollPane(m_fieldTree), BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
	}

	/** The listener that the scanner's filter source tells of a new advanced filter. */
	public FilterChangeListener getFilterListener() {
		return m_filterListener;
	}

	/** The listener that the template tells of its changes. */
	public TemplateChangeListener getTemplateListener() {
		return m_templateListener;
	}

	/** Takes the filters that the scan parameters offer. */
	public void setFilters(FilterList filters) {
		m_fieldTree.getModel().setFilters(filters);
		refreshFilters();
	}

	public boolean isOpen() {
		return m_open;
	}

	public void setOpen(boolean open) {
		m_open = open;
	}

	public boolean isAutoSearch() {
		return m_autoSearch;
	}

	public void setAutoSearch(boolean autoSearch) {
		m_autoSearch = autoSearch;
	}

	public boolean isAutoUpdate() {
		return m_autoUpdate;
	}

	public void setAutoUpdate(boolean autoUpdate) {
		m_autoUpdate = autoUpdate;
	}

	/** Tracks the filter items of the tree's filters, and shows the filter they make. */
	public void refreshFilters() {
		FilterList filters = m_fieldTree.getModel().getFilters();
		m_filterTracker.track(filters);
		m_searchPanel.setFilter(filters.toAdvancedFilter());
	}

	/** Shows the range and the chart as they are now. */
	public void updateView() {
		m_histogramChart.refresh();
		revalidate();
		repaint();
	}

	static SearchPanel getSearchPanel(SidecarPanel panel) {
		return panel.m_searchPanel;
	}

	static FieldTree getFieldTree(SidecarPanel panel) {
		return panel.m_fieldTree;
	}

	static HistogramChart getHistogramChart(SidecarPanel panel) {
		return panel.m_histogramChart;
	}

	static FilterTracker getFilterTracker(SidecarPanel panel) {
		return panel.m_filterTracker;
	}

	/** Drops the chart of the last scan and starts the scan again. */
	static void restartScan(SidecarPanel panel) {
		panel.m_histogramChart.setResponse(null);
		panel.m_scan.run();
	}

	/** Shows the error of the chart's response, else its warning. */
	static void updateStatus(SidecarPanel panel) {
		ScanHistogramResponse response = panel.m_histogramChart.getResponse();
		String text = response == null ? null
				: Log.isNotEmpty(response.getError()) ? response.getError() : response.getWarning();
		panel.m_statusLabel.setText(text == null ? "" : text);
	}

	static void setMinValue(SidecarPanel panel, double value) {
		panel.m_minValue = value;
	}

	static void setMaxValue(SidecarPanel panel, double value) {
		panel.m_maxValue = value;
	}

	static void updateRange(SidecarPanel panel) {
		panel.m_rangeLabel.setText(Double.isNaN(panel.m_minValue) || Double.isNaN(panel.m_maxValue) ? ""
				: panel.m_minValue + " - " + panel.m_maxValue);
	}

	/** Shows the advanced filter the scan runs with, one item a line. */
	static class SearchPanel extends JPanel {
		private final JLabel m_text = new JLabel();

		SearchPanel() {
			super(new BorderLayout());
			add(m_text, BorderLayout.CENTER);
		}

		void setFilter(AdvancedFilter filter) {
			StringBuilder text = new StringBuilder("<html>");
			if (filter != null) {
				for (FilterData data : filter.getFilterData()) {
					text.append(data.getName()).append(' ').append(data.getValue()).append("<br>");
				}
			}
			m_text.setText(text.append("</html>").toString());
		}
	}

	/** The filters the scan parameters offer, with the items of the advanced filter under them. */
	static class FieldTree extends JTree {
		FieldTree() {
			super(new FieldTreeModel());
			setRootVisible(false);
		}

		@Override
		public FieldTreeModel getModel() {
			return (FieldTreeModel) super.getModel();
		}
	}

	static class FieldTreeModel extends DefaultTreeModel {
		private FilterList m_filters = new FilterList();
		private AdvancedFilter m_filter = new AdvancedFilter();

		FieldTreeModel() {
			super(new DefaultMutableTreeNode());
		}

		void setFilters(FilterList filters) {
			m_filters = filters == null ? new FilterList() : filters;
			rebuild();
		}

		/** The filters that hold a value of the advanced filter. */
		FilterList getFilters() {
			FilterList used = new FilterList();
			for (AbstractFilter filter : m_filters) {
				for (AbstractField field : filter.getFields(null)) {
					if (m_filter.getValue(field.getCode()) != null) {
						used.add(filter);
						break;
					}
				}
			}
			return used;
		}

		void setFilter(AdvancedFilter filter) {
			m_filter = filter == null ? new AdvancedFilter() : filter;
			rebuild();
		}

		private void rebuild() {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode();
			for (AbstractFilter filter : m_filters) {
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(filter.getName());
				for (AbstractField field : filter.getFields(null)) {
					String value = m_filter.getValue(field.getCode());
					if (value != null) {
						node.add(new DefaultMutableTreeNode(field.getName() + " " + value));
					}
				}
				root.add(node);
			}
			setRoot(root);
		}
	}

	/** The range of values of the last histogram response, drawn as a bar. */
	static class HistogramChart extends JComponent {
		private ScanHistogramResponse m_response;

		HistogramChart() {
			setPreferredSize(new Dimension(100, 16));
		}

		ScanHistogramResponse getResponse() {
			return m_response;
		}

		void setResponse(ScanHistogramResponse response) {
			m_response = response;
		}

		void refresh() {
			repaint();
		}

		@Override
		protected void paintComponent(Graphics g) {
			if (m_response == null || Log.isNotEmpty(m_response.getError())) {
				return;
			}
			g.setColor(Color.GRAY);
			g.fillRect(0, getHeight() / 4, getWidth(), getHeight() / 2);
		}
	}

	/** The codes of the filter items that the panel's filters hold. */
	static class FilterTracker {
		private final Set<String> m_codes = new HashSet<>();

		void track(FilterList filters) {
			m_codes.clear();
			for (AbstractFilter filter : filters) {
				for (AbstractField field : filter.getFields(null)) {
					m_codes.add(field.getCode());
				}
			}
		}

		boolean isAffectedBy(String code) {
			return m_codes.contains(code);
		}
	}
}
