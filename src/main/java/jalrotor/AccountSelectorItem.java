package jalrotor;

import feature.configure.AccountEntry;

/**
 * An item of the account selector of the account window: an account group entry, a group, a
 * model, a header over a section of the list, or the entry that searches for another account.
 * Headers only title the list and cannot be selected.
 */
public class AccountSelectorItem
{
	private final Object value;
	private final MultipleAcctSelectionPanel$AccountComboItemTag tag;
	/** Whether the item heads children, and whether they are shown. */
	private final MultipleAcctSelectionPanel$AccountComboItemChildren children;

	public AccountSelectorItem(AccountEntry entry, MultipleAcctSelectionPanel$AccountComboItemTag tag)
	{
		this(entry, tag, MultipleAcctSelectionPanel$AccountComboItemChildren.NONE);
	}

	public AccountSelectorItem(String title, MultipleAcctSelectionPanel$AccountComboItemTag tag,
			MultipleAcctSelectionPanel$AccountComboItemChildren children)
	{
		this((Object) title, tag, children);
	}

	private AccountSelectorItem(Object value, MultipleAcctSelectionPanel$AccountComboItemTag tag,
			MultipleAcctSelectionPanel$AccountComboItemChildren children)
	{
		this.value = value;
		this.tag = tag;
		this.children = children;
	}

	/** What the item stands for: a config entry, a group, a model item or a header's title. */
	public Object value()
	{
		return value;
	}

	public static Object getValue(AccountSelectorItem item)
	{
		return item.value;
	}

	public MultipleAcctSelectionPanel$AccountComboItemTag tag()
	{
		return tag;
	}

	/** Every item but a header can be selected. */
	public boolean isSelectable()
	{
		return tag != MultipleAcctSelectionPanel$AccountComboItemTag.HEADER;
	}

	/**
	 * Whether the item may be selected for the account in its mode (getMode): a header never, a
	 * model (a sleeve of one account) only for an account or a model of one.
	 */
	public boolean isAllowed(jalrotor.def.AccountSpec spec, String mode)
	{
		if (!isSelectable())
		{
			return false;
		}
		return tag != MultipleAcctSelectionPanel$AccountComboItemTag.MODEL || "A".equals(mode) || "M".equals(mode);
	}

	/** The text the list shows, and that type-ahead matches. */
	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
