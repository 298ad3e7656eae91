package jclient;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table cell renderer that is a label, so that texts can be measured in the table's cell font.
 */
public class LabelRenderer extends DefaultTableCellRenderer
{
	public JLabel getLabel() {
		return this;
	}
}
