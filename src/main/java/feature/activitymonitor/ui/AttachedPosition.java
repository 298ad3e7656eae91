package feature.activitymonitor.ui;

import javax.swing.JComponent;
import javax.swing.JLabel;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

/**
 * A row of an attached order that belongs to a group of attached orders (the rows of one group
 * follow each other); its cell starts with the group's label.
 */
public class AttachedPosition extends Position {

	private final int group;
	private final String label;

	public AttachedPosition(Instrument2 instrument, OpenOrder order, int group, String label) {
		super(instrument, order);
		this.group = group;
		this.label = label;
	}

	public int getGroup() {
		return group;
	}

	/** The label put before the cell's text, drawn in the cell's font and colours. */
	public JComponent createPrefix(JComponent cell) {
		JLabel prefix = new JLabel(label + " ");
		prefix.setFont(cell.getFont());
		prefix.setForeground(cell.getForeground());
		prefix.setBackground(cell.getBackground());
		prefix.setOpaque(false);
		return prefix;
	}
}
