package feature.volatilitylab.ui;

import com.ib.jolt.util.Destroyable;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A panel that lists a fixed number of rows of a view's data and shows them again on refresh.
 */
public abstract class RowListPanel extends JPanel implements Destroyable {

	private int rowCount;

	protected RowListPanel() {
		super(new BorderLayout());
	}

	/** Shows the rows again from the data. */
	public abstract void refresh();

	public int getRowCount() {
		return rowCount;
	}

	/** Sets how many rows the panel lists, and shows them. */
	public void setRowCount(int rows) {
		rowCount = rows;
		refresh();
	}
}
