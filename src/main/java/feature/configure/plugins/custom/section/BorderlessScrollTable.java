/*
 * Column selector whose scroll pane has no border; LayoutColumnsPanel stacks it under the
 * available-columns table when column selection is split.
 */
package feature.configure.plugins.custom.section;

import javax.swing.JScrollPane;

import jcolumn.ColumnSelector;

class BorderlessScrollTable extends ColumnSelector<Object, Object> {
	
	/** 所屬列等配置面板 */
	final LayoutColumnsPanel owner;

	BorderlessScrollTable(LayoutColumnsPanel owner, String type, boolean sortable,
			boolean editable, boolean layoutorientation) {
		super(type, sortable, editable, layoutorientation);
		this.owner = owner;
		
	}

	/** @see ColumnSelector#createScrollPane(String) */
	@Override
	protected JScrollPane createScrollPane(String type) {

		final JScrollPane scrollPane = super.createScrollPane(type);
		// Clearing the border on the pane built by the parent removes its outline.
		scrollPane.setBorder(null);

		return scrollPane;
	}

}
