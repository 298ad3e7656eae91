package feature.details.order.ui;

import javax.swing.JPanel;

import feature.details.common.DetailElement;

/**
 * The panel in which a details plugin or an order detail shows its fields; the fields are laid
 * out through its own task, and the views of the node's children are bound in its builder.
 */
public class DetailFieldsPanel extends JPanel implements FieldView {
	private static final long serialVersionUID = 1L;

	private final DetailElement node;
	private final DetailsViewBuilder queryTask = new DetailsViewBuilder();
	private final ViewBuilder builder = new ViewBuilder();

	public DetailFieldsPanel(DetailElement node) {
		this.node = node;
		add(queryTask.getForm().getPanel());
	}

	/**
	 * @return the node the panel shows
	 */
	public DetailElement getNode() {
		return node;
	}

	public DetailsViewBuilder getQueryTask() {
		return queryTask;
	}

	public ViewBuilder getBuilder() {
		return builder;
	}
}
