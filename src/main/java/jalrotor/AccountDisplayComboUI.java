package jalrotor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.function.BiPredicate;

import javax.swing.JComboBox;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The UI of the account combo: a click on an item of the popup goes to the combo first, and the
 * popup selects the item only when the combo did not take the click.
 */
class AccountDisplayComboUI extends BasicComboBoxUI
{
	private final JComboBox combo;
	private final BiPredicate<MouseEvent, Object> click;

	AccountDisplayComboUI(AccountDisplayCombo combo)
	{
		this(combo, combo::consumeClick);
	}

	/** The UI of a combo whose click test takes a click on an item of the popup first. */
	AccountDisplayComboUI(JComboBox combo, BiPredicate<MouseEvent, Object> click)
	{
		this.combo = combo;
		this.click = click;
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
			super(combo);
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
					if (click.test(e, value))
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
