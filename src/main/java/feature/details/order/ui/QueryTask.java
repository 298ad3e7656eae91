package feature.details.order.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

import feature.details.common.DetailElement;

/**
 * The view that order details lay out their fields in: a panel for each detail, made when the
 * detail first asks for it.
 */
public class QueryTask {
	private final Map<DetailElement, PortfolioView> panels = new LinkedHashMap<DetailElement, PortfolioView>();

	public JComponent getPanel(DetailElement detail) {
		PortfolioView panel = panels.get(detail);
		if (panel == null) {
			panel = new PortfolioView(detail);
			panels.put(detail, panel);
		}
		return panel;
	}
}
