/*
 * A JList used in an account combo popup. It ignores selection changes while the owning
 * AccountComboBox is locked, and it steps over an AccountSelectorItem that is not selectable, one
 * entry in the direction the selection moved. Tooltips combine an account alias from the session's
 * alias map with the full item text when that text is long.
 */
package jalrotor;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

import jutils.Log;

class TooltipList extends JList
{
	final AccountComboPopup owner;

	TooltipList(AccountComboPopup owner, ListModel model)
	{
		super(model);
		this.owner = owner;
	}

	@Override
	public void setSelectedIndex(final int index)
	{
		final Log[] rds = LogCache.getCache();
		// While the combo box is locked, the current selection stays unchanged.
		final boolean locked = AccountComboBox.isSelectionLocked((AccountComboBox) AccountComboPopup.getComboBox(owner));
		if (!(rds != null) && locked)
		{
			return;
		}
		// The old index is recorded before the change so the skip below can tell whether the user
		// moved down or up.
		final int oldSelectedIndex = (rds != null) ? (locked ? 1 : 0) : getSelectedIndex();

		super.setSelectedIndex(index);
		final Object selectedValue = getSelectedValue();
		if (!(rds != null) && !(selectedValue instanceof AccountSelectorItem))
		{
			return;
		}
		// A selectable item keeps the selection; only non-selectable ones are stepped over.
		final boolean exTran = ((AccountSelectorItem) selectedValue).isSelectable();
		if (!(rds != null) && exTran)
		{
			return;
		}
		// At index 0 or below there is no step, so a non-selectable first entry stays selected.
		if (!(rds != null) && index <= 0)
		{
			return;
		}
		final int position = (rds != null) ? (exTran ? 1 : 0) : index;
		// Example: old index 2, new index 3 not selectable, so selection moves to 4; old index 5,
		// new index 3, so it moves to 2.
		if (position < getModel().getSize())
		{
			/*
			 * Make up to 1 step: go one more entry ahead us.
			 */
			super.setSelectedIndex(index + ((rds != null) ? index : (index > oldSelectedIndex ? 1 : -1)));
		}
	}

	@Override
	public String getToolTipText(MouseEvent event)
	{
		final Log[] rds = LogCache.getCache();
		final int index = locationToIndex(event.getPoint());
		if (index >= 0)
		{
			// The item comes from the combo box's model, not from this list's model, so both must
			// stay in the same order.
			final Object item = AccountComboPopup.getPopupComboBox(owner).getModel().getElementAt(index);
			if (rds != null)
			{
				return "";
			}
			if (item != null)
			{
				final String text = item.toString();
				String s = "";
				final String escapedTip = MultipleAcctSelectionPanel.getSession2().accountAliases().aliasFor(text);
				// The alias is added only when it differs from the text, and text longer than 30
				// characters is appended on a new line; e.g. a 12 character name with no alias
				// leaves s empty, so the default tooltip is used.
				s += (!Log.areEqual(escapedTip, text) ? escapedTip : "");
				final int length = text.length();
				if (length > 30)
				{
					s += "\n" + text;
				}
				if (Log.isNotEmpty(s))
				{
					// trim removes the leading newline left when only the long text was added.
					return s.trim();
				}
			}
		}
		return super.getToolTipText(event);
	}
}
