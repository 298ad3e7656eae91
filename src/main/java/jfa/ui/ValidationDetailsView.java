package jfa.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import ji18n.Language;

/**
 * The details of an advisor tab's validation: the balance warning, and the groups and profiles
 * that name accounts which no longer exist.
 */
class ValidationDetailsView extends JPanel
{
	private final ValidationHandler handler;
	private final JLabel balanceErrors = new JLabel( Language.get( "Some_Models_are_unbalanced"));
	private final JTextArea configErrors = new JTextArea();

	ValidationDetailsView( ValidationHandler handler)
	{
		super( new BorderLayout());
		this.handler = handler;
		balanceErrors.setVisible( false);
		configErrors.setEditable( false);
		add( balanceErrors, BorderLayout.NORTH);
		add( configErrors, BorderLayout.CENTER);
	}

	void showBalanceErrors()
	{
		balanceErrors.setVisible( handler.isBalanceInvalid());
	}

	void clearBalanceErrors()
	{
		balanceErrors.setVisible( false);
	}

	/** Lists the groups and profiles the repairer would mend; empty when the configuration is valid. */
	void showConfigErrors()
	{
		AccountsRepairer repairer = ValidationHandler.getRepairer( handler);

		configErrors.setText( repairer == null  ||  !handler.isConfigInvalid() ? "" : repairer.describe());
	}
}
