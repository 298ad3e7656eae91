package feature.xmlalgo.plugin;

import feature.details.order.ui.DetailFieldsPanel;

/**
 * A plugin that adds the editing of algo parameters to a panel: it makes the view that shows
 * them, once, when the view is first asked for.
 */
public abstract class PluginBase {
	private DetailFieldsPanel m_view;

	protected abstract DetailFieldsPanel createView();

	public synchronized DetailFieldsPanel getView() {
		if (m_view == null) {
			m_view = createView();
		}
		return m_view;
	}
}
