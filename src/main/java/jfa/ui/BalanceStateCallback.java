package jfa.ui;

import javax.swing.SwingUtilities;

import feature.models.checkbalance.BalanceCheckState;

import jalrotor.models.Callback;

/**
 * Updates the warning strip whenever the balance check reports a state.
 */
class BalanceStateCallback implements Callback<BalanceCheckState>
{
	final BalanceWarningPanel panel;

	BalanceStateCallback( BalanceWarningPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void execute( BalanceCheckState state)
	{
		SwingUtilities.invokeLater( panel::refreshVisibility);
	}
}
