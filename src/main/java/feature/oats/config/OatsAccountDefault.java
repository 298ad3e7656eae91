/*
 * Holds the OATS reporting defaults for one account (account and member type, routing firm MPID,
 * and terminal, department, originating department and routed order ids) and copies them onto an
 * order's fields. applyTo is the entry point: it may refuse a setting marked as server-supplied,
 * depending on session and configuration flags. Otherwise it overwrites all seven order fields and
 * then fills an empty terminal id or originating department id from the account number. copy
 * clones a setting as non-server, and matches compares two settings value by value.
 */
package feature.oats.config;

import feature.oats.data.OrderWrapper;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

import jclient.ClientApp;

import jfix.AccountRecord;

import jutils.Log;

import mivalia.DontObfuscate;

public class OatsAccountDefault implements AccountDefaultInfo, DontObfuscate
{
	private static ClientApp session()
	{
		return ClientApp.getInstance();
	}
	
	@Override
	public AccountType getAccountType()
	{
		return m_accountType;
	}

	@Override
	public MemberType getMemberType()
	{
		return m_memberType;
	}

	@Override
	public String getRoutingFirmMPID()
	{
		return m_routingFirmMPID;
	}

	@Override
	public String getDepartmentId()
	{
		return m_departmentId;
	}

	@Override
	public String getTerminalId()
	{
		return m_terminalID;
	}

	@Override
	public String getOrigDepartmentId()
	{
		return m_origDepartmentId;
	}

	@Override
	public String getRoutedOrderId()
	{
		return m_routedOrderID;
	}

	public boolean isFromServer()
	{
		return m_fromServer;
	}

	@Override
	public void setDepartmentId(String p_departmentId)
	{
		m_departmentId = p_departmentId;
	}

	@Override
	public void setOrigDepartmentId(String p_origDepartmentId)
	{
		m_origDepartmentId = p_origDepartmentId;
	}

	@Override
	public void setTerminalId(String p_terminalId)
	{
		m_terminalID = p_terminalId;
	}

	@Override
	public void setRoutedOrderId(String p_routedOrderId)
	{
		m_routedOrderID = p_routedOrderId;
	}

	public void setAccountType(AccountType p_accountType)
	{
		m_accountType = p_accountType;
	}

	public void setRoutingFirmMPID(String p_routingFirmMPID)
	{
		m_routingFirmMPID = p_routingFirmMPID;
	}

	public void setMemberType(MemberType p_memberType)
	{
		m_memberType = p_memberType;
	}

	/**
	 * Leaves the account number and routing MPID null, while account type and member type keep
	 * their initialisers, PROPRIETARY and DEFAULT.
	 */
	public OatsAccountDefault()
	{
		m_terminalID = "";
		m_departmentId = "";
		m_origDepartmentId = "";
		m_routedOrderID = "";
	}
	
	/**
	 * The four id strings keep their empty-string initialisers and must be set afterwards.
	 */
	public OatsAccountDefault(String p_accountNumber, AccountType p_accountType, MemberType p_memberType, String p_orsMpid, boolean p_fromServer)
	{ 
		m_accountNumber = p_accountNumber;
		m_accountType = p_accountType;
		m_memberType = p_memberType;
		m_fromServer = p_fromServer;
		// Only a non-empty MPID is upper-cased, so null or empty is stored as given; for example
		// "abcd" is stored as "ABCD".
		if (Log.isNotEmpty(p_orsMpid))
		{
			p_orsMpid = p_orsMpid.toUpperCase();
		}
		m_routingFirmMPID = p_orsMpid;
	}

	/**
	 * Returns false, leaving the order untouched, only in the server-setting case checked first;
	 * every other path changes the order and returns true.
	 */
	public boolean applyTo(OrderWrapper p_orderToUpdate)
	{
		// Server supplied defaults are not applied when custom defaults are allowed and server defaults are switched off
		if (session().isCustomDefaultsAllowed() && !session().isServerDefaultsRequired() &&
			!session().getOatsConfig().isUseServerDefaults() &&
			m_fromServer)
		{
			return false;
		}
		// All seven fields are overwritten, even with empty strings, so values already on the
		// order are lost; the checks below read the account type back from the order.
		p_orderToUpdate.getFields().setAccountType(getAccountType());
		p_orderToUpdate.getFields().setMemberType(getMemberType());
		p_orderToUpdate.getFields().setRoutingFirmMPID(getRoutingFirmMPID());
		p_orderToUpdate.getFields().setTerminalId(getTerminalId());
		p_orderToUpdate.getFields().setDepartmentId(getDepartmentId());
		p_orderToUpdate.getFields().setOrigDepartmentId(getOrigDepartmentId());
		p_orderToUpdate.getFields().setRoutedOrderId(getRoutedOrderId());
		
		// Without a terminal id, wholesale and retail orders use the account number instead
		if(Log.isEmpty(getTerminalId()))
		{
			// The early return does not change the outcome, because the originating department
			// step below only applies to proprietary accounts.
			if (p_orderToUpdate.getFields().getAccountType() == AccountType.WHOLESALE ||
					p_orderToUpdate.getFields().getAccountType() == AccountType.RETAIL)
			{
				p_orderToUpdate.getFields().setTerminalId(m_accountNumber);
					return true;
			}
		}
		
		// For a proprietary account with no originating department id, the account number is used
		// unless AccountRecord reports it as reserved, in which case the field stays empty.
		if (Log.isEmpty(getOrigDepartmentId()) && p_orderToUpdate.getFields().getAccountType() == AccountType.PROPRIETARY)
		{
			if (!AccountRecord.isReservedAccount(m_accountNumber))
			{
				p_orderToUpdate.getFields().setOrigDepartmentId(m_accountNumber);
			}
		}
		return true;
	}

		/**
		 * The copy is always marked as not from the server, so applyTo never refuses it on that
		 * ground. Because it goes through the constructor, a lower-case MPID set with
		 * setRoutingFirmMPID comes back upper-cased.
		 */
		public OatsAccountDefault copy()
		{
			OatsAccountDefault copy = new OatsAccountDefault(m_accountNumber, m_accountType, m_memberType, m_routingFirmMPID, false);
			copy.setTerminalId(getTerminalId());
			copy.setDepartmentId(getDepartmentId());
			copy.setOrigDepartmentId(getOrigDepartmentId());
			copy.setRoutedOrderId(getRoutedOrderId());
			return copy;
		}

	/**
	 * Account number and the server flag are ignored, so settings for two accounts can match.
	 * Enums are compared by identity and strings through Log.areEqual, and a null argument gives
	 * false.
	 */
	public boolean matches(AccountDefaultInfo p_setting)
	{
		if (p_setting != null)
		{
			return m_accountType == p_setting.getAccountType() &&
					 m_memberType == p_setting.getMemberType() &&
					 Log.areEqual(m_routingFirmMPID, p_setting.getRoutingFirmMPID()) &&
					 Log.areEqual(m_origDepartmentId, p_setting.getOrigDepartmentId()) &&
					 Log.areEqual(m_departmentId, p_setting.getDepartmentId()) &&
					 Log.areEqual(m_terminalID, p_setting.getTerminalId()) &&
					 Log.areEqual(m_routedOrderID, p_setting.getRoutedOrderId());
		}
		return false;
	}

	public String describe()
	{
		return "OatsAccountDefault: m_accountNumber [" + m_accountNumber + "], m_accountType [" + m_accountType +
				 "], m_memberType [" + m_memberType + "], m_fromServer [" + m_fromServer + "], m_routingFirmMPID ["
				 + m_routingFirmMPID + "], m_terminalID [" + m_terminalID + "], m_departmentId [" + m_departmentId +
            "], m_origDepartmentId [" + m_origDepartmentId + "], m_routedOrderID [" + m_routedOrderID + "] ";
	}

	/**
	 * Set only by the five-argument constructor; applyTo uses it as the fallback terminal id and
	 * originating department id.
	 */
	private String m_accountNumber;
	private AccountType m_accountType = AccountType.PROPRIETARY;
	private MemberType m_memberType = MemberType.DEFAULT;
	/**
	 * True marks a server-supplied setting, which applyTo may skip.
	 */
	private boolean m_fromServer;
	private String m_routingFirmMPID;
	private String m_terminalID = "";
	private String m_departmentId = "";
	private String m_origDepartmentId = "";
	private String m_routedOrderID = "";
}
