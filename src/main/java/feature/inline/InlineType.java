package feature.inline;

/**
 * A kind of inline panel that a table row can show for its order: it makes its model, its view
 * and the support that joins the view to the order's summary, each once, when first asked for.
 */
public abstract class InlineType {
	private InlineModel model;
	private InlineTypeView view;
	private InlineSupport support;

	/** Whether the type can be chosen for the user. */
	public abstract boolean isAvailable();

	/** Whether the type is the one a row starts with. */
	public abstract boolean isDefault();

	/** Whether the type is offered only among the advanced types. */
	public abstract boolean isAdvanced();

	protected abstract InlineTypeView createView();

	protected abstract InlineModel createModel();

	protected abstract InlineSupport createSupport();

	public synchronized InlineModel getModel() {
		if (model == null) {
			model = createModel();
		}
		return model;
	}

	/** The view, laid out when it is made. */
	public synchronized InlineTypeView getView() {
		if (view == null) {
			view = createView();
			view.initLayout();
		}
		return view;
	}

	public synchronized InlineSupport getSupport() {
		if (support == null) {
			support = createSupport();
		}
		return support;
	}
}
