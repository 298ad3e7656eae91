package veldaren.table;

/**
 * The look of a table that can show its full view, in which the columns share the whole width of
 * the table; out of it the columns keep their own widths.
 */
public class FullViewTableUI extends TableUi {

	private boolean fullView;

	public boolean isFullView() {
		return fullView;
	}

	public void setFullView(boolean fullView) {
		this.fullView = fullView;
		setAutoResize(fullView);
	}
}
