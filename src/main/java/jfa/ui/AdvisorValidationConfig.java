package jfa.ui;

import trader.configuration.data.ConfigFlavor;
import trader.configuration.data.TraderConfig;

/**
 * Which advisor validation checks the user has turned on: the configuration of the advisor
 * validation tab.
 */
public class AdvisorValidationConfig extends TraderConfig
{
	public AdvisorValidationConfig() { super( ConfigFlavor.ADVISOR_VALIDATION); }

	private boolean balanceCheckEnabled = true;
	private boolean configCheckEnabled = true;

	public boolean isBalanceCheckEnabled() { return balanceCheckEnabled; }

	public void setBalanceCheckEnabled( boolean enabled) { balanceCheckEnabled = enabled; }

	public boolean isConfigCheckEnabled() { return configCheckEnabled; }

	public void setConfigCheckEnabled( boolean enabled) { configCheckEnabled = enabled; }
}
