package jfa.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import veldaren.wintab.OwnerContent;

/**
 * The validation state of an advisor tab: whether models are unbalanced and whether groups or
 * profiles name invalid accounts, with a status line that shows it.
 */
class ValidationPanel extends JPanel implements OwnerContent
{
	/** The status line. */
	final class StatusView extends JLabel
	{
		/** Shows the current state of the checks. */
		void update()
		{
			boolean invalid = hasUnbalancedModels()  ||  hasInvalidAccounts();
			setText( Language.get( invalid ? "Validation_failed" : "Validation_passed"));
		}
	}

	private final ValidationHandler handler;
	private final StatusView statusView = new StatusView();

	ValidationPanel( ValidationHandler handler)
	{
		super( new BorderLayout());
		this.handler = handler;
		add( statusView, BorderLayout.CENTER);
	}

	StatusView getStatusView() { return statusView; }

	boolean hasUnbalancedModels() { return handler.isBalanceInvalid(); }

	boolean hasInvalidAccounts() { return handler.isConfigInvalid(); }

	void destroy()
	{
		removeAll();
	}
}
