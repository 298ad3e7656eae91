package veldaren.table;

import jclient.PositionRowNode;

/**
 * A row of a portfolio table that marks the position selected in it: highlighted when the
 * position is chosen, cleared when the selection moves on.
 */
public interface HighlightRow {

	/** Marks the position; expanded tells whether the table shows positions expanded. */
	void highlight(PositionRowNode position, boolean expanded);

	void clear(PositionRowNode position);
}
