package jalrotor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The UI of the partition combo: a click on an item of the popup goes to the combo first, and the
 * popup selects the item only when the combo did not take the click.
 */
class PartitionSelectorComboUI extends BasicComboBoxUI
{
	private final PartitionSelectorCombo combo;

	PartitionSelectorComboUI(PartitionSelectorCombo combo)
	{
		this.combo = combo;
	}

	@Override
	protected ComboPopup createPopup()
	{
		return new ClickPopup();
	}

	private final class ClickPopup extends BasicComboPopup
	{
		ClickPopup()
		{
			super((javax.swing.JComboBox) combo);
		}

		@Override
		protected MouseListener createListMouseListener()
		{
			final MouseListener standard = super.createListMouseListener();
			return new MouseAdapter()
			{
				@Override
				public void mousePressed(MouseEvent e)
				{
					standard.mousePressed(e);
				}

				@Override
				public void mouseReleased(MouseEvent e)
				{
					final int index = list.locationToIndex(e.getPoint());
					final Object value = index < 0 ? null : list.getModel().getElementAt(index);
					if (combo.handleClick(e, value))
					{
						list.repaint();
						return;
					}
					standard.mouseReleased(e);
				}
			};
		}
	}
}
