package feature.details.order.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import feature.details.common.DetailElement;

/**
 * The views of the nodes of an order's details, each bound to the node it shows.
 */
public class ViewBuilder {
	private final Map<DetailElement, FieldView> views = new LinkedHashMap<DetailElement, FieldView>();

	public void bind(DetailElement node, FieldView view) {
		views.put(node, view);
	}

	/**
	 * @return the view bound to the node, null when none is
	 */
	public FieldView getView(DetailElement node) {
		return views.get(node);
	}
}
