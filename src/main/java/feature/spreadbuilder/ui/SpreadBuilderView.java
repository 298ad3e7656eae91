package feature.spreadbuilder.ui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jclient.Position;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

import trader.common.tag.TagType;

/**
 * The spread builder's table of legs, with the entry panel of the spread it builds: a size typed
 * in a leg's size cell is shown in the entry's size field too.
 */
public class SpreadBuilderView extends BranchFlags<Position> {

	private final SpreadEntry entry = new SpreadEntry();

	public SpreadBuilderView(TableColumns columns) {
		super(columns);
	}

	public SpreadEntry getEntry() {
		return entry;
	}

	/** The entry panel of the spread: its size. */
	public static class SpreadEntry extends JPanel {
		private final JSpinner sizeField = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));

		public SpreadEntry() {
			super(new FlowLayout(FlowLayout.LEFT));
			add(new JLabel(TagType.SIZE.getText()));
			add(sizeField);
		}

		public JSpinner getSizeField() {
			return sizeField;
		}
	}
}
