package feature.clearing;

/**
 * The clearing combo of an order entry over a clearing model: refreshing it reads the model's
 * items anew.
 */
public class ClearingSelector extends ClearingController {
	private static final long serialVersionUID = 1L;

	private final ClearingModel model;

	public ClearingSelector(ClearingModel model, AccountSink accountTarget, boolean rowMode) {
		super(model, accountTarget, rowMode);
		this.model = model;
	}

	public void refresh() {
		model.reload();
	}
}
