/*
 * Mouse listener that, on each click, reads the check box's selection and writes it back inverted
 * when OrderEntryBase.getFlagNames returns null, or unchanged otherwise.
 */
package trader.order.entry;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

class CheckBoxClickListener extends MouseAdapter
{
	final JCheckBox checkBox;
	final AttributeEditor r;

	CheckBoxClickListener(final AttributeEditor r, final JCheckBox checkBox)
	{
		this.r = r;
		this.checkBox = checkBox;
	}

	@Override
	public void mouseClicked(final MouseEvent event)
	{
		final String[] ss = OrderEntryBase.getFlagNames();
		final JCheckBox checkBox = this.checkBox;
		boolean selected = this.checkBox.isSelected();
		// the selection is only toggled while no flag names are present
		if (ss == null)
		{
			selected = !selected;
		}
		// The value is written back even when unchanged, and unlike the size-panel toggle
		// listeners no focus request follows.
		checkBox.setSelected(selected);
	}
}
