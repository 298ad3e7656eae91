package jalrotor;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The partition of the account that the views show: one model, one account, or all accounts of
 * a list. ALL stands for no partition, the whole account.
 */
public class PartitionSelection
{
	public static final PartitionSelection ALL = new PartitionSelection( null, Collections.<String>emptyList());

	private final PartitionSelectionEntry$PSEntryType type;
	private final String value;
	private final List<String> accounts;

	/** One model or one account: the value is the model or the account code. */
	public PartitionSelection( PartitionSelectionEntry$PSEntryType type, String value)
	{
		this.type = type;
		this.value = value;
		this.accounts = value == null ? Collections.<String>emptyList() : Collections.singletonList( value);
	}

	/**
	 * All the accounts of the list: account codes, account specs, or the partitions of the selector
	 * (kept by their text, the account code).
	 */
	public PartitionSelection( PartitionSelectionEntry$PSEntryType type, List<?> accounts)
	{
		this.type = type;
		this.value = null;
		List<String> codes = new ArrayList<String>();
		if (accounts != null)
		{
			for (Object account : accounts)
			{
				codes.add( account instanceof AccountSpec ? ((AccountSpec) account).getAccountCode() : String.valueOf( account));
			}
		}
		this.accounts = Collections.unmodifiableList( codes);
	}

	/** Whether there is a selection at all, ALL included. */
	public static boolean isDefined( PartitionSelection selection)
	{
		return selection != null;
	}

	/** Whether the selection narrows the views to a partition: neither null nor ALL. */
	public static boolean isPartitioned( PartitionSelection selection)
	{
		return selection != null && selection != ALL && selection.type != null;
	}

	public static boolean isSet( PartitionSelection selection)
	{
		return isPartitioned( selection);
	}

	public static boolean isActive( PartitionSelection selection)
	{
		return isPartitioned( selection);
	}

	public PartitionSelectionEntry$PSEntryType getType()
	{
		return type;
	}

	public PartitionSelectionEntry$PSEntryType entryType()
	{
		return type;
	}

	/** The account of a one-account selection; AccountSpec.NONE for a model, a list or ALL. */
	public AccountSpec accountSpec()
	{
		return type == PartitionSelectionEntry$PSEntryType.SINGLE_UACCOUNT && value != null ? new AccountSpec( value) : AccountSpec.NONE;
	}

	/** The accounts of the selection: the listed ones, or the one account or model selected. */
	public List<String> getAccounts()
	{
		return accounts;
	}

	/**
	 * Whether the account belongs to the selection: a model selection takes the specs of that
	 * model, an account selection the specs of that account, a list the specs of its accounts. ALL
	 * takes every account.
	 */
	public boolean matches( AccountSpec account)
	{
		if (!isPartitioned( this))
		{
			return true;
		}
		if (account == null)
		{
			return false;
		}
		switch (type)
		{
			case SINGLE_MODEL:
				return value != null && value.equalsIgnoreCase( account.getModel());
			case SINGLE_UACCOUNT:
				return value != null && value.equalsIgnoreCase( account.getAccountCode());
			default:
				for (String code : accounts)
				{
					if (code.equalsIgnoreCase( account.getAccountCode()))
					{
						return true;
					}
				}
				return false;
		}
	}

	public boolean contains( AccountSpec account)
	{
		return matches( account);
	}

	@Override
	public boolean equals( Object o)
	{
		if (!(o instanceof PartitionSelection))
		{
			return false;
		}
		PartitionSelection other = (PartitionSelection) o;
		return type == other.type && java.util.Objects.equals( value, other.value) && accounts.equals( other.accounts);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash( type, value, accounts);
	}

	@Override
	public String toString()
	{
		return type == null ? "ALL" : type + ":" + (value != null ? value : accounts);
	}
}
