package jalrotor;

import feature.configure.AccountEntry;

import jalrotor.def.AccountSpec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

/**
 * The account combo of an account selector: a header over the accounts of its owner, sorted by
 * code. Choosing an account selects it in the session; refilling the items (refresh) selects
 * nothing.
 */
class AccountComboBox extends JComboBox<Object>
{
	private final MultipleAcctSelectionPanel panel;
	private final AccountOwner owner;
	private final boolean displayMode;
	private boolean selectionLocked;
	private final Runnable ownerListener = new Runnable()
	{
		@Override
		public void run()
		{
			if (SwingUtilities.isEventDispatchThread())
			{
				refresh();
			}
			else
			{
				SwingUtilities.invokeLater(this);
			}
		}
	};

	AccountComboBox(MultipleAcctSelectionPanel panel, AccountOwner owner, boolean displayMode, boolean locked)
	{
		this.panel = panel;
		this.owner = owner;
		this.displayMode = displayMode;
		this.selectionLocked = locked;
		setUI(new JtsComboBoxUI()
		{
			@Override
			protected ComboPopup createPopup()
			{
				return new AccountComboPopup(comboBox);
			}
		});
		setKeySelectionManager(new TypeAheadSelectionManager(this));
		owner.addListener(ownerListener);
		addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				onSelection();
			}
		});
		refresh();
	}

	static boolean isSelectionLocked(AccountComboBox box)
	{
		return box.selectionLocked;
	}

	/** The box refills its own items. */
	static AccountComboBox getContentUpdater(AccountComboBox box)
	{
		return box;
	}

	boolean isDisplayMode()
	{
		return displayMode;
	}

	/** Refills the items from the owner and shows the owner's selected account. */
	void refresh()
	{
		final boolean locked = selectionLocked;
		selectionLocked = true;
		try
		{
			removeAllItems();
			addItem(MultipleAcctSelectionPanel.getOpenedHeader());
			final List<AccountEntry> entries = new ArrayList<AccountEntry>();
			for (String code : owner.accounts())
			{
				entries.add(AccountEntry.forAccount(code));
			}
			Collections.sort(entries, MultipleAcctSelectionPanel.getSortComparator());
			final AccountSpec selected = owner.selectedSpec();
			Object selectedItem = null;
			for (AccountEntry entry : entries)
			{
				final AccountSelectorItem item = new AccountSelectorItem(entry,
						MultipleAcctSelectionPanel$AccountComboItemTag.ACCOUNT);
				addItem(item);
				if (selected != null && entry.account().equals(selected.getAccountCode()))
				{
					selectedItem = item;
				}
			}
			setSelectedItem(selectedItem);
		}
		finally
		{
			selectionLocked = locked;
		}
	}

	/** Opens the Model Setup page without asking. */
	void showModelSetup()
	{
		MultipleAcctSelectionPanel.showModelSetupTab(SwingUtilities.getWindowAncestor(this), true);
	}

	void destroy()
	{
		owner.removeListener(ownerListener);
	}

	private void onSelection()
	{
		final Object item = getSelectedItem();
		if (selectionLocked || !(item instanceof AccountSelectorItem) || !((AccountSelectorItem) item).isSelectable())
		{
			return;
		}
		final Object value = ((AccountSelectorItem) item).value();
		if (value instanceof AccountEntry)
		{
			owner.select(new AccountSpec(((AccountEntry) value).account()));
		}
		MultipleAcctSelectionPanel.applySelection2((AccountSelectorItem) item);
	}
}
