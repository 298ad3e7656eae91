package feature.oats.config;

import feature.oats.data.OrderWrapper;
import feature.oats.data.ReportFlags;
import feature.oats.data.SubmitOrModifyFields;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import feature.oats.enums.ReceivedMethod;
import feature.oats.enums.YesNoCode;

import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;

import jfix.AccountDetails;
import jfix.AccountRecord;

import jutils.Log;

import mivalia.DontObfuscate;

/**
 * Holds values written to every order, plus the per-account overrides keyed by account number.
 */
public class OatsDefault implements DontObfuscate
{
	public YesNoCode getArbCode()
	{
		return m_arbCode;
	}

	public boolean isEcn()
	{
		return m_ecn;
	}

	public YesNoCode getProgramTradingCode()
	{
		return m_programTradingCode;
	}

	public ReceivedMethod getReceiveMethod()
	{
		return m_receiveMethod;
	}
	
	public OatsAccountDefaultMap getAccountDefaults()
	{
		return m_accountDefaults;
	}

	public void setArbCode(YesNoCode p_arbCode)
	{
		m_arbCode = p_arbCode;
	}

	public void setEcn(boolean p_ecn)
	{
		m_ecn = p_ecn;
	}

	public void setProgramTradingCode(YesNoCode p_progTradingCode)
	{
		m_programTradingCode = p_progTradingCode;
	}

	public void setReceiveMethod(ReceivedMethod p_receivedMethod)
	{
		m_receiveMethod = p_receivedMethod;
	}

	private static List<String> getConfiguredAccounts()
	{
		return ClientApp.getInstance().getAccountRecord().getAccountNumbers();
	}
	
	private static OatsConfig getOatsConfig()
	{
		return ClientApp.getInstance().getOatsConfig();
	}
	
	/**
	 * The shared fields are written even when the account has no entry. Returns true whenever an
	 * entry exists, whatever applyTo reports.
	 */
	public boolean applyAccountDefault(OrderWrapper p_orderToUpdate, AccountDetails p_accountDetails)
	{
		populateFields(p_orderToUpdate.getFields());
		OatsAccountDefault defaults = (getAccountDefaults().getAccount(p_accountDetails.getAccountNumber()));
		if (defaults == null)		
		{
			return false;
		}
		defaults.applyTo(p_orderToUpdate);
		return true;
	}

	private void populateFields(SubmitOrModifyFields p_smod)
	{
		p_smod.setReceivedMethod(m_receiveMethod);
		p_smod.setArbCode(m_arbCode);
		p_smod.setEcn(m_ecn);
		p_smod.setProgramTradingCode(m_programTradingCode);
		ReportFlags.applyFields(p_smod);
	}
	
	
	/**
	 * Reconciles the stored per-account entries with the session: it may seed them from server
	 * defaults, then prunes entries that no longer apply.
	 */
	public void loadFrom(ClientApp p_session)
	{
		if(m_accountDefaults == null)
		{
			m_accountDefaults = new OatsAccountDefaultMap();
		}

		// Without permission for custom defaults, every stored entry is dropped before
		// reconciling.
		if (!p_session.isCustomDefaultsAllowed())
		{
			m_accountDefaults.clear();
		}
		
		// Only act when the default setting and the custom defaults state disagree
		boolean usePreconfigured = getOatsConfig().isDefaultEnabled();
		if (usePreconfigured != getOatsConfig().isCustomDefaultsEnabled())
		{
			if (p_session.isServerDefaultsRequired())
			{
				getOatsConfig().setUseServerDefaults(true);
			}
			else if (getOatsConfig().isDefaultEnabled() && m_accountDefaults.isEmpty())
			{
				// Build the preconfigured defaults from the server defaults of the known accounts
				if (p_session.getAccountRecord() != null)
				{
					// An empty account list falls back to the default account alone.
					if (getConfiguredAccounts().size() <= 0)
					{
						addDefault(p_session.getDefaultAccountDetails());
					}
					else 
					{
						for (String account  : getConfiguredAccounts())
						{
							addDefault(p_session.getAccountDetails(account));
						}
					}
				}
				else
				{
					addDefault(p_session.getDefaultAccountDetails());
				}
				// Marks the seeded entries as active custom defaults, but only when the session
				// allows it.
				if (p_session.isCustomDefaultsAllowed())
				{
					getOatsConfig().setCustomDefaultsEnabled(getOatsConfig().isDefaultEnabled());
				}
			}
			else
			{
				getOatsConfig().setUseServerDefaults(true);
			}
		}

		// Pruning runs on every load, including right after seeding above.
		AccountRecord confirmedAccount = p_session.getAccountRecord();
		if (confirmedAccount == null)
		{
			// Only the default account keeps its entry
			Iterator<String> iterator = m_accountDefaults.keySet().iterator();
			while (iterator.hasNext())
			{
				String account = iterator.next();
				if (!Log.areEqual(account, p_session.getDefaultAccountNumber()))
				{
					iterator.remove();
				}
			}
			AccountDetails defaultAccount = p_session.getDefaultAccountDetails();
			
			// If the server default agrees with the stored entry, the map is emptied entirely. The
			// server default then covers the account.
			if(defaultAccount != null &&
					matchesEntry(p_session.getDefaultAccountNumber(), defaultAccount))
			{
				m_accountDefaults.clear();
			}
		}
		else if (m_accountDefaults.size() > 0)
		{
			Iterator<String> iterator = m_accountDefaults.keySet().iterator();
			while (iterator.hasNext())
			{
				String defaultAccount = iterator.next();
				// Drop entries for accounts no longer configured and entries the server default already covers
				if (getConfiguredAccounts().contains(defaultAccount))
				{
					AccountDetails details = p_session.getAccountDetails(defaultAccount);
					if (details != null && matchesEntry(defaultAccount, details))
					{
						iterator.remove();
					}
				}
				else
				{
					iterator.remove();
				}
			}
		}
	}
	
	// True unless the server has a default for the account that differs from the stored one
	private boolean matchesEntry(String p_account, AccountDetails p_accountDetails)
	{
		if (p_accountDetails.hasAccountDefault() && !p_accountDetails.getAccountDefault().matches(m_accountDefaults.getAccount(p_account)))
  		{
  			return false;
  		}
		return true;
	}
	
	/**
	 * Expects non-null details. Accounts without a server default are skipped.
	 */
	private void addDefault(AccountDetails p_accountDetails)
	{
		if (!p_accountDetails.hasAccountDefault())
		{
			return;
		}
		// Starts from a copy of the server default so the entry is not flagged as from the server.
		// Every field except the account number is then overwritten with this object's values.
		OatsAccountDefault copy = p_accountDetails.getAccountDefault().copy();
		copy.setTerminalId(m_terminalID);
		copy.setDepartmentId(m_departmentID);
		copy.setOrigDepartmentId(m_origDepartmentID);
		copy.setAccountType(m_accountType);
		copy.setRoutingFirmMPID(m_firmMPID);
		copy.setMemberType(m_memberType);
		copy.setRoutedOrderId(m_routedOrderID);
		m_accountDefaults.put(p_accountDetails.getAccountNumber(), copy);
	}

	public String describe()
	{
		return "OatsConfig: m_accountType [" + m_accountType + "], m_memberType [" + m_memberType + "], m_terminalID [" + m_terminalID + "], m_departmentID ["
				 + m_departmentID + "], m_origDepartmentID [" + m_origDepartmentID + "], m_firmMPID [" + m_firmMPID + "] m_routedOrderID [" + m_routedOrderID + "] "; 
	}
	
	//Set on every order
	private ReceivedMethod m_receiveMethod = ReceivedMethod.DEFAULT;
	private boolean m_ecn = false;
	private YesNoCode m_programTradingCode = YesNoCode.DEFAULT;
	private YesNoCode m_arbCode = YesNoCode.DEFAULT;
	
	private AccountType m_accountType = AccountType.PROPRIETARY;
	private MemberType m_memberType = MemberType.DEFAULT;
	private String m_terminalID = "";
	private String m_departmentID = "";
	private String m_origDepartmentID = "";
	private String m_firmMPID = "";
	private String m_routedOrderID = "";
	
	private OatsAccountDefaultMap m_accountDefaults = new OatsAccountDefaultMap();
}
