package jfix;


import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the account details message tells of one account: its ids and names, the accounts linked
 * to it and below it, its state, and the models its member accounts are assigned to.
 */
public class AccountDetails
{
	// Tags of the account details message
	static final int ACCOUNT_ID = 1;
	static final int ACCOUNT_NUMBER = 6096;
	static final int LABEL = 6662;
	static final int SHORT_NAME = 6071;
	static final int ADVISOR_ID = 6072;
	static final int MASTER_ID = 6073;
	static final int ALT_ACCOUNT = 6074;
	static final int GROUP_KEY = 6075;
	/** Linked and sub accounts, one per occurrence. */
	static final int LINKED_ACCOUNT = 6076;
	static final int SUB_ACCOUNT = 6077;
	/** The state: C closed, F frozen, I inactive. */
	static final int STATE = 6078;
	/** Flags, any of: M masked, P PTA, B the broker's own account, S smart routed, H hidden. */
	static final int FLAGS = 6079;
	/** The OATS defaults the server holds for the account: account and member type codes, ORS MPID. */
	static final int OATS_ACCOUNT_TYPE = 6080;
	static final int OATS_MEMBER_TYPE = 6081;
	static final int OATS_MPID = 6082;

	private final FixMessageFields fields;
	private final Set<String> linkedAccounts = new LinkedHashSet<String>();
	private final List<String> subAccounts = new ArrayList<String>();
	/** Member account code to the model value id it is assigned to. */
	private final Map<String, String> modelValues = new LinkedHashMap<String, String>();

	public AccountDetails( FixMessageFields fields)
	{
		this.fields = fields;
		copy( LINKED_ACCOUNT, linkedAccounts);
		copy( SUB_ACCOUNT, subAccounts);
	}

	private void copy( int tag, java.util.Collection<String> into)
	{
		if (fields.getStrings( tag) != null)
		{
			for (int i = 0; i < fields.getStrings( tag).size(); i++)
			{
				into.add( fields.getString( tag, i));
			}
		}
	}

	private boolean hasFlag( char flag)
	{
		String flags = fields.get( FLAGS);

		return flags != null  &&  flags.indexOf( flag) >= 0;
	}

	private boolean hasState( char state)
	{
		String value = fields.get( STATE);

		return value != null  &&  value.indexOf( state) >= 0;
	}

	// ==================
	// Ids and names
	// ==================

	public String getAccountId() { return fields.get( ACCOUNT_ID); }

	public String getAccountNumber() { return fields.get( ACCOUNT_NUMBER); }

	public String getAdvisorId() { return fields.get( ADVISOR_ID); }

	public String getMasterId() { return fields.get( MASTER_ID); }

	public String getAltAccount() { return fields.get( ALT_ACCOUNT); }

	/** The key accounts are grouped by; the account id when none is sent. */
	public String getGroupKey()
	{
		String key = fields.get( GROUP_KEY);

		return key != null ? key : getAccountId();
	}

	public String getLabel() { return fields.get( LABEL); }

	public String getShortName() { return fields.get( SHORT_NAME); }

	/** The label, else the account id. */
	public String displayName()
	{
		String label = getLabel();

		return label != null  &&  label.trim().length() > 0 ? label : getAccountId();
	}

	public Set<String> getLinkedAccounts() { return Collections.unmodifiableSet( linkedAccounts); }

	public List<String> getSubAccounts() { return Collections.unmodifiableList( subAccounts); }

	// ==================
	// State
	// ==================

	public boolean isClosed() { return hasState( 'C'); }

	public boolean isFrozen() { return hasState( 'F'); }

	public boolean isInactive() { return hasState( 'I'); }

	public boolean isMasked() { return hasFlag( 'M'); }

	public boolean isPta() { return hasFlag( 'P'); }

	public boolean isIb() { return hasFlag( 'B'); }

	public boolean isSmart() { return hasFlag( 'S'); }

	/** True for an account that takes no orders or allocations: closed, frozen or inactive. */
	public boolean isDisabled() { return isClosed()  ||  isFrozen()  ||  isInactive(); }

	/** False for hidden accounts and closed ones. */
	public boolean isDisplayable() { return !hasFlag( 'H')  &&  !isClosed(); }

	// ==================
	// Models
	// ==================

	/** The model value ids its member accounts are assigned to. */
	public synchronized List<String> getModelIds()
	{
		return new ArrayList<String>( new LinkedHashSet<String>( modelValues.values()));
	}

	public synchronized boolean hasModelValue( String account)
	{
		return modelValues.containsKey( account);
	}

	/** The model value id the account is assigned to, or null. */
	public synchronized String getModelValue( String account)
	{
		return modelValues.get( account);
	}

	/** Assigns each account code of the answer to the value id in the same position. */
	public synchronized void applyResponse( ModelResponse response)
	{
		List<String> codes = response.getAccountCodes();
		List<String> values = response.getValueIds();

		for (int i = 0; i < codes.size()  &&  i < values.size(); i++)
		{
			modelValues.put( codes.get( i), values.get( i));
		}
	}

	public synchronized void addAccount( String account, String valueId)
	{
		modelValues.put( account, valueId);
	}

	public synchronized void updateModel( String account, String valueId)
	{
		modelValues.put( account, valueId);
	}

	public synchronized void removeAccount( String account)
	{
		modelValues.remove( account);
	}

	/** Drops the cached value of the model. */
	public void evict( String modelId)
	{
		removeAccount( modelId);
	}

	/** Answers the provider with the spec of each model that the account's members are assigned to. */
	public void requestModels( jalrotor.models.AccountModelProvider provider)
	{
		Set<jalrotor.def.AccountSpec> specs = new LinkedHashSet<jalrotor.def.AccountSpec>();

		for (String model : getModelIds())
		{
			specs.add( new jalrotor.def.AccountSpec( getAccountId(), model));
		}
		provider.onModels( getAccountId(), specs);
	}

	/** True when the server sent OATS defaults for the account. */
	public boolean hasAccountDefault() { return fields.get( OATS_ACCOUNT_TYPE) != null; }

	/** The server's OATS defaults of the account, or null when it sent none. */
	public feature.oats.config.OatsAccountDefault getAccountDefault()
	{
		if (!hasAccountDefault())
		{
			return null;
		}
		return new feature.oats.config.OatsAccountDefault( getAccountNumber(),
			feature.oats.enums.AccountType.findByKey( fields.get( OATS_ACCOUNT_TYPE)),
			feature.oats.enums.MemberType.findByKey( fields.get( OATS_MEMBER_TYPE)), fields.get( OATS_MPID), true);
	}

	@Override
	public String toString() { return displayName(); }
}
