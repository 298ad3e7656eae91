/*
 * Edits a column's header text. With no flags, setValue ignores empty text and otherwise passes
 * the text to the column. It then shows the text and resizes the text component to its preferred
 * size.
 */
package jcolumn;

import jutils.Log;

final class HeaderTextEditor extends feature.ui.TextEditorBase {

	final PAndLColumn column;

	HeaderTextEditor(feature.ui.EditorOwner owner, PAndLColumn column) {
		super(owner);

		this.column = column;
	}

	@Override
	public void setValue(String text) {
		if (Column.getFlags() == null) {
			if (!Log.isNotEmpty(text)) {
				return;
			}
			PAndLColumn.applyHeaderText(this.column, text);
		}
		getTextComponent().setText(text);
		getTextComponent().invalidate();
		// Invalidating first makes getPreferredSize reflect the new text before the size is
		// applied.
		getTextComponent().setSize(getTextComponent().getPreferredSize());
	}
}
