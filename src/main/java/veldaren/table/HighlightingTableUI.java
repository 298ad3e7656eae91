package veldaren.table;

/**
 * The look of a table whose selected rows are highlighted only while highlighting is on; with it
 * off, rows are painted alike whether selected or not.
 */
public class HighlightingTableUI extends TableUi {

	private boolean highlight = true;

	public boolean isHighlight() {
		return highlight;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
		if (table != null) {
			table.setRowSelectionAllowed(highlight);
			table.repaint();
		}
	}
}
