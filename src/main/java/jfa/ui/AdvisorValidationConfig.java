package jfa.ui;

/**
 * Which advisor validation checks the user has turned on.
 */
public class AdvisorValidationConfig
{
	private boolean balanceCheckEnabled = true;
	private boolean configCheckEnabled = true;

	public boolean isBalanceCheckEnabled() { return balanceCheckEnabled; }

	public void setBalanceCheckEnabled( boolean enabled) { balanceCheckEnabled = enabled; }

	public boolean isConfigCheckEnabled() { return configCheckEnabled; }

	public void setConfigCheckEnabled( boolean enabled) { configCheckEnabled = enabled; }
}
