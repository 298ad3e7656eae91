/*
 * Holds the OATS feature configuration: the hotkey manager, the per-account default settings, and
 * the text values behind the MPID, terminal, department, originating department and desk id
 * columns; it also adds the configuration pages. setup must run before these are used, because it
 * creates any that are still null and initialises the hotkey manager. Two flags pick where order
 * defaults come from: custom per-account settings, which also need the session's permission, or
 * server-supplied ones. describeDefaults and buildSummary report which source applies to given
 * accounts.
 */
package feature.oats.config;

import java.util.List;

import jclient.ClientApp;

import jcolumn.Columns;

import jfix.AccountDetails;

import pelbetec.OatsHotkeyMgr;

import belvalio.Settings;

import jutils.ArString;
import jutils.Log;

import feature.oats.dialog.DialogColumn;

import trader.common.tag.TagType;

import trader.configuration.data.AbstractMenuToolbarConfiguration;
import trader.configuration.data.ButtonsSetup;

public class OatsConfig extends AbstractMenuToolbarConfiguration
{
	public OatsHotkeyMgr getHotkeyMgr()
	{
		return m_hotkeyMgr;
	}
	
	public OatsDefault getOatsDefault()
	{
		return m_oatsDefault;
	}
	
	@Override
	public boolean isCustomDefaultsEnabled()
	{
		// Custom defaults only count when the session permits them as well
		return m_customDefaultsEnabled && (getSession().isCustomDefaultsAllowed());
	}

	public boolean isDefaultEnabled()
	{
		return m_defaultEnabled;
	}
	
	public boolean isUseServerDefaults()
	{
		return m_useServerDefaults;
	}

	public void setCustomDefaultsEnabled(boolean p_newValue)
	{
		m_customDefaultsEnabled = p_newValue;
	}
	
	/**
	 * Switching server defaults on also turns custom defaults off and clears every custom account
	 * setting. Switching them off changes neither, so custom defaults must be re-enabled
	 * separately.
	 */
	public void setUseServerDefaults(boolean p_useServerDefaults)
	{
		m_useServerDefaults = p_useServerDefaults;
		if (m_useServerDefaults)
		{
			m_customDefaultsEnabled = false;
			getOatsDefault().getAccountDefaults().clear();
		}
	}

	/**
	 * Each member is created only when null, so repeated calls keep existing values, while the
	 * hotkey manager is initialised on every call.
	 */
	@Override
	public void setup(ClientApp p_session, Settings p_settings)
	{
		if (m_hotkeyMgr == null)
		{
			m_hotkeyMgr = new OatsHotkeyMgr();
		}
		if (m_arMPID == null)
		{
			m_arMPID = new ArString();
		}
		if (m_arTerminalId == null)
		{
			m_arTerminalId = new ArString();
		}
		if (m_arDepartmentId == null)
		{
			m_arDepartmentId = new ArString();
		}
		if (m_arOrigDepartmentId == null)
		{
			m_arOrigDepartmentId = new ArString();
		}
		if (m_arDeskId == null)
		{
			m_arDeskId = new ArString();
		}
		if (m_oatsDefault == null)
		{
			m_oatsDefault = new OatsDefault();
		}
		m_hotkeyMgr.init(p_session);
	}
	
	@Override
	public void addPages()
	{
		addPage(new OatsConfigPage(this));
		addPage(new ButtonsSetup( m_hotkeyMgr, new Columns()));
	}

	@Override
	public void refresh(boolean p_created)
	{
		if (p_created)
		{
			rebuild();
		}
	}

	@Override
	public String getName()
	{
		return TagType.OATS_CONFIG.getText();
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	/**
	 * A non-empty default account means single-account mode and the list is ignored; otherwise
	 * each listed account is described in list order.
	 */
	public String buildSummary(String p_defaultAccount, List p_configuredAccounts)
	{
		StringBuilder builder = new StringBuilder();
		if (Log.isNotEmpty(p_defaultAccount))
		{
			builder.append("Single account defaults:\n");
			builder.append(describeDefaults(p_defaultAccount));
		}
		else 
		{
			builder.append("Multiple account defaults:\n");
			for (String account : (List<String>)p_configuredAccounts)
			{
				builder.append(describeDefaults(account));
			}
		}
		return builder.toString();
	}
	
	/**
	 * Picks one source in priority order. A custom setting for the account comes first, if custom
	 * defaults are enabled and one exists; then the server defaults, if in use; otherwise none.
	 * For example, with custom defaults enabled but no entry for the account and server defaults
	 * on, the server description is given, or NA when the account details or their default are
	 * missing.
	 */
	public final String describeDefaults(String p_account)
	{
		StringBuilder builder = new StringBuilder();
		boolean describedDefaults = false;
		if (isCustomDefaultsEnabled())
		{
			OatsAccountDefault preconfigured = getOatsDefault().getAccountDefaults().getAccount(p_account);
			if (preconfigured != null)
			{
				builder.append("Using preconfigured defaults [" + preconfigured.describe() + "]");
				describedDefaults = true;
			}
		}
		if (!describedDefaults && isUseServerDefaults())
		{
			AccountDetails details = ClientApp.getInstance().getAccountDetails(p_account);
			OatsAccountDefault serverDefault = details == null ? null : details.getAccountDefault();
			builder.append("Using ccp's defaults [" + (serverDefault == null ? "NA" : serverDefault.describe()) + "]");
			describedDefaults = true;
		}
		if (!describedDefaults)
		{
			builder.append("Not Using any defaults [" + p_account + "]");
		}
		return builder.toString();
	}

	private OatsHotkeyMgr m_hotkeyMgr;

	private ArString m_arMPID;
	private ArString m_arTerminalId;
	private ArString m_arDepartmentId;
	private ArString m_arOrigDepartmentId;
	private ArString m_arDeskId;

	private OatsDefault m_oatsDefault;
	
	/**
	 * Server defaults start on and custom defaults off, so a new configuration uses the server's
	 * settings.
	 */
	private boolean m_defaultEnabled = false;
	private boolean m_customDefaultsEnabled = false;
	private boolean m_useServerDefaults = true;
	
	/**
	 * Leaves the shared log array null until setLogs is called with an array.
	 */
	static
	{
		OatsConfig.setLogs(null);
	}
	/**
	 * Shared column instances; each one reads its value from the session's current configuration,
	 * not from a particular OatsConfig instance.
	 */
	public static final DialogColumn mpidField = new MpidField();
	public static final DialogColumn terminalIdField = new TerminalIdField();
	public static final DialogColumn departmentIdField = new DepartmentIdField();
	public static final DialogColumn origDepartmentIdField = new OrigDepartmentIdField();
	public static final DialogColumn deskIdField = new DeskIdColumn();

	/**
	 * These package-level accessors let the column classes reach the private text fields and
	 * return the held objects themselves.
	 */
	static ArString mpidOf(OatsConfig p_oatsConfig)
	{
		return p_oatsConfig.m_arMPID;
	}

	static ArString terminalIdOf(OatsConfig p_oatsConfig)
	{
		return p_oatsConfig.m_arTerminalId;
	}

	static ArString departmentIdOf(OatsConfig p_oatsConfig)
	{
		return p_oatsConfig.m_arDepartmentId;
	}

	static ArString origDepartmentIdOf(OatsConfig p_oatsConfig)
	{
		return p_oatsConfig.m_arOrigDepartmentId;
	}

	static ArString deskIdOf(OatsConfig p_oatsConfig)
	{
		return p_oatsConfig.m_arDeskId;
	}

	private static Log[]	logs;
	public static void setLogs(Log[] p_logs)
	{
		logs = p_logs;
	}

	public static Log[] getLogs()
	{
		return logs;
	}
	
}
