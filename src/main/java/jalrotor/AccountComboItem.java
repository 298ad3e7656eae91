package jalrotor;

import feature.configure.AccountEntry;

import jfa.groups.Group;

/**
 * An item of the account combo: an account, a group or the entry for any account, shown as its
 * formatter gives it. An account with sub-accounts is a folder whose children show while it is
 * opened.
 */
public class AccountComboItem
{
	private final Object value;
	private final NewAccountSelectionUtil$AccountComboItemTag tag;
	private final NewAccountSelectionUtil$AccountComboItemChildren children;
	private final ItemFormatter formatter;
	private boolean visible = true;

	public AccountComboItem(AccountEntry entry, NewAccountSelectionUtil$AccountComboItemTag tag, ItemFormatter formatter)
	{
		this((Object) entry, tag, NewAccountSelectionUtil$AccountComboItemChildren.NONE, formatter);
	}

	public AccountComboItem(AccountEntry entry, NewAccountSelectionUtil$AccountComboItemTag tag,
			NewAccountSelectionUtil$AccountComboItemChildren children, ItemFormatter formatter)
	{
		this((Object) entry, tag, children, formatter);
	}

	public AccountComboItem(AccountTarget target, NewAccountSelectionUtil$AccountComboItemTag tag, ItemFormatter formatter)
	{
		this(target, tag, NewAccountSelectionUtil$AccountComboItemChildren.NONE, formatter);
	}

	public AccountComboItem(Group group, NewAccountSelectionUtil$AccountComboItemTag tag, ItemFormatter formatter)
	{
		this(group, tag, NewAccountSelectionUtil$AccountComboItemChildren.NONE, formatter);
	}

	private AccountComboItem(Object value, NewAccountSelectionUtil$AccountComboItemTag tag,
			NewAccountSelectionUtil$AccountComboItemChildren children, ItemFormatter formatter)
	{
		this.value = value;
		this.tag = tag;
		this.children = children;
		this.formatter = formatter;
	}

	/** The account entry of the item, or null for a group or the entry for any account. */
	public AccountEntry getConfigEntry()
	{
		return value instanceof AccountEntry ? (AccountEntry) value : null;
	}

	public NewAccountSelectionUtil$AccountComboItemTag getTag()
	{
		return tag;
	}

	public NewAccountSelectionUtil$AccountComboItemChildren getChildren()
	{
		return children;
	}

	/** A money manager's account is listed as a child under the account that holds it. */
	public boolean isChildEntry()
	{
		return tag == NewAccountSelectionUtil$AccountComboItemTag.MONEY_MANAGER_ACCOUNT;
	}

	/** A child entry is hidden while its parent is closed. */
	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	@Override
	public String toString()
	{
		return formatter == null ? String.valueOf(value) : formatter.format(value);
	}
}
