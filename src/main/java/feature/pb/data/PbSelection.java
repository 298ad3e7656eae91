package feature.pb.data;

/**
 * The template selected in the portfolio builder.
 */
public class PbSelection {
	private volatile BacktestingToolTemplate selection;

	public BacktestingToolTemplate getSelection() {
		return selection;
	}

	public void setSelection(BacktestingToolTemplate selection) {
		this.selection = selection;
	}
}
