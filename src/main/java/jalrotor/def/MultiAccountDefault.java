package jalrotor.def;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The accounts a default (such as an order's allocation) names: none until one is configured,
 * else the specs in the order they were added, the first being the account it stands for.
 * Defaults are equal when their fields are, as addFields lists them.
 */
public class MultiAccountDefault implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private List<AccountSpec> m_specs = new ArrayList<AccountSpec>();

	/** The first spec, or AccountSpec.DEFAULT while none is configured. */
	public AccountSpec getAccountSpec()
	{
		return m_specs.isEmpty() ? AccountSpec.DEFAULT : m_specs.get(0);
	}

	/** Replaces the specs with this one. */
	public void setAccountSpec(AccountSpec spec)
	{
		m_specs.clear();
		add(spec);
	}

	public void add(AccountSpec spec)
	{
		if (spec != null) {
			m_specs.add(spec);
		}
	}

	public void clear()
	{
		m_specs.clear();
	}

	/** The account code of the first spec, or null while none is configured. */
	public String getAccount()
	{
		return m_specs.isEmpty() ? null : getAccountSpec().getAccount();
	}

	public String getAccountId()
	{
		return getAccount();
	}

	/** True once an account with a code is configured. */
	public boolean isConfigured()
	{
		return getAccountSpec().hasAccountCode();
	}

	public boolean isSpecified()
	{
		return isConfigured();
	}

	public boolean isDefault()
	{
		return !isConfigured();
	}

	/** Back to the default: no account configured. */
	public void setDefaults()
	{
		m_specs.clear();
	}

	/**
	 * Takes over the accounts of the other default; what else is copied with awdPayments is up to
	 * the subclass.
	 */
	protected void copyAccountsFrom(MultiAccountDefault other, boolean awdPayments)
	{
		m_specs = new ArrayList<AccountSpec>(other.m_specs);
	}

	/** The display names of the accounts, comma separated; empty while none is configured. */
	public String getDescription()
	{
		StringBuilder sb = new StringBuilder();
		for (AccountSpec spec : m_specs) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(spec.getDisplayName());
		}
		return sb.toString();
	}

	/** Adds the fields that make two defaults equal: here the specs, in order. */
	public void addFields(Vector<Object> fields)
	{
		fields.addAll(m_specs);
	}

	/** A copy with its own list of specs. */
	public MultiAccountDefault duplicate()
	{
		try {
			MultiAccountDefault copy = (MultiAccountDefault) super.clone();
			copy.m_specs = new ArrayList<AccountSpec>(m_specs);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A default read from a stream that held no specs gets an empty list. */
	public Object readResolve()
	{
		if (m_specs == null) {
			m_specs = new ArrayList<AccountSpec>();
		}
		return this;
	}

	private Vector<Object> fields()
	{
		Vector<Object> fields = new Vector<Object>();
		addFields(fields);
		return fields;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other) {
			return true;
		}
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		return fields().equals(((MultiAccountDefault) other).fields());
	}

	@Override
	public int hashCode()
	{
		return fields().hashCode();
	}

	@Override
	public String toString()
	{
		return "accounts=" + m_specs;
	}
}
