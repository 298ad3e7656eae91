/*
 * Shows a dialog for choosing a clearing for an order. The constructor classifies the order into a
 * ClearingState from its clearings and the account settings, builds the warning header and that
 * state's fields, and shows itself; show then returns isConfirmed. Combos report through a
 * ComboClearingSink, and select stores the chosen item and refreshes the OK button, which needs a
 * selection unless the state is INVALID.
 */
package feature.clearing;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.MainFrame;

import ji18n.Language;

import feature.orderentry.ComboClearings;
import feature.orderentry.ValidatedField;

import jutils.DialogCallback;
import jutils.StandardDialog;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.configuration.gui.ConfigurationLabel;

public class ClearingSelectionDialog extends StandardDialog implements DialogCallback {
	private final ClearingOrder order;
	private ClearingItem selection;
	private ClearingController firstCombo;
	private ClearingController secondCombo;
	private final ClearingState state;

	private final AccountSink handler;

	/**
	 * Decides whether cancel is allowed, and with the cache set whether cancelAndClose goes ahead.
	 */
	private final boolean dialogOnly;

	@Override
	protected boolean isCancelAllowed() {
		return dialogOnly;
	}

	@Override
	public boolean onOk() {
		return true;
	}

	public static boolean show(MainFrame parent, ClearingOrder order, ValidatedField control,
			 boolean dialogOnly) {
		return new ClearingSelectionDialog(parent, order, control, dialogOnly)
				.isConfirmed();

	}

	private ClearingSelectionDialog(JFrame parent, ClearingOrder order, ValidatedField control,
			boolean dialogOnly) {
		super(parent);
		this.order = order;
		this.dialogOnly = dialogOnly;
		this.handler = new ComboClearingSink(this);
		// Classification order: eligible gives VALID_ACCOUNT or MANY_CLEARING_ONE_ACCOUNT by the
		// account-selection setting; single-clearing eligible with more than one clearing gives
		// ONE_CLEARING_FOR_ACCOUNT; otherwise more than one is INVALID_ACCOUNT, exactly one
		// ONLY_ONE_CLEARING, none INVALID.
		if (ClearingAccounts.isEligibleForClearing(order)) {
			this.state = clientApp().getAccountSettings().allowsAccountSelection()
					? ClearingState.VALID_ACCOUNT
					: ClearingState.MANY_CLEARING_ONE_ACCOUNT;
		} else if (ClearingAccounts.isEligibleForSingleClearing(order)
				&& order.getClearings().size() > 1) {
			this.state = ClearingState.ONE_CLEARING_FOR_ACCOUNT;
		} else if (order.getClearings().size() > 1) {
			this.state = ClearingState.INVALID_ACCOUNT;
		} else if (order.getClearings().size() == 1) {
			this.state = ClearingState.ONLY_ONE_CLEARING;
		} else {
			this.state = ClearingState.INVALID;
		}
		// Null for states built without a header key.
		String warning = state.headerText(order.getPrimaryName(), order.getSecondaryName());

		// Without a field to mark as invalid, the dialog is still shown
		if (state == ClearingState.INVALID && control != null) {
			// Exits the constructor before any UI is built, so the field carries the warning.
			control.setValidField(false, warning);
			return;
		}

		if (state == ClearingState.ONLY_ONE_CLEARING) {
			// The single clearing goes straight to the handler, since no combo is built for this
			// state.
			ClearingUtils.copyAccount(handler, order.getClearings().get(0));
		}
		setTitle(TagType.CLEARING_SELECTION_TITLE.getText());
		ConfigurationLabel warningLabel = new ConfigurationLabel(warning);
		warningLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));
		contentPanel.add(ComponentFactory.createHorizontalGap());
		// Only MANY_CLEARING_ONE_ACCOUNT and ONE_CLEARING_FOR_ACCOUNT add fields; other states
		// leave just the gap and glue.
		state.addFields(this, contentPanel);
		contentPanel.add(Box.createHorizontalGlue());

		JPanel outside = new JPanel();
		outside.setLayout(new BoxLayout(outside, BoxLayout.Y_AXIS));
		outside.add(warningLabel);
		outside.add(ComponentFactory.createVerticalGap());
		outside.add(contentPanel);
		outside.add(ComponentFactory.createVerticalGap());
		outside.add(Box.createVerticalGlue());
		setContent(outside);
		pack();
		Log.centerOnScreen(this);
		setResizable(false);
		// Sets the OK state before showing so it is right on first display.
		updateOkButton();
		setVisible(true);
	}

	/**
	 * Each state carries an optional header key and the fields it adds to the content row.
	 */
	private enum ClearingState {
		VALID_ACCOUNT, INVALID, INVALID_ACCOUNT,

		MANY_CLEARING_ONE_ACCOUNT("No_matching_clearing_entity_found_for_account_{0}")  {
			@Override
			void addFields(ClearingSelectionDialog owner,
					JPanel contentPanel) {
				owner.addFirstCombo(contentPanel);
				owner.addSecondCombo(contentPanel);
				owner.addSummaryRow(contentPanel);
			}
		},

		ONLY_ONE_CLEARING,

		ONE_CLEARING_FOR_ACCOUNT("{0}_and_account_{1}_doesn't_match") {
			@Override
			void addFields(ClearingSelectionDialog owner,
					JPanel contentPanel) {
				owner.addFirstCombo(contentPanel);
				owner.addSecondLabel(contentPanel);
				owner.addSummaryRow(contentPanel);
			}

		},;

		private final String headerTextKey;

		/**
		 * Formats the key with the two names as {0} and {1}.
		 */
		String headerText(String p1, String p2) {
			return headerTextKey == null ? null : 
				Language.format(headerTextKey, new String[] { p1, p2});
		}

		void addFields(ClearingSelectionDialog owner, JPanel contentPanel) {
		
		}

		ClearingState() {
			this(null);
		}

		ClearingState(String headerTextKey) {
			this.headerTextKey = headerTextKey;
		}
	}

	private void updateOkButton() {
		// OK requires a selection, except in INVALID; when enabled it also takes focus.
		getOkButton().setEnabled(selection != null 
				|| state == ClearingState.INVALID);
		if (getOkButton().isEnabled()) {
			getOkButton().requestFocus();
		}
	}

	@Override
	protected void cancelAndClose() {
		// With the cache set and dialogOnly false, the cancel request is ignored.
		if (ClearingKey.getCache() != null) {
			if (!dialogOnly) {
				return;
			}
		}
		super.cancelAndClose();
	}

	public ClearingItem getSelection() {
		return this.selection;
	}

	static ClearingOrder orderOf(ClearingSelectionDialog dialog) {
		return dialog.order;
	}

	/** The clearing picked in a combo becomes the selection; OK follows it. */
	static void select(ClearingSelectionDialog dialog, ClearingItem item) {
		dialog.selection = item;
		dialog.updateOkButton();
	}

	private static ClientApp clientApp() {
		return ClientApp.getInstance();
	}

	private void addFirstCombo(JPanel contentPanel) {
		firstCombo = new ClearingController(new ComboClearings(order, false),
				handler, false);
		ComponentFactory.initComboBox(firstCombo);
		// initSelection runs after initComboBox has set up the combo.
		firstCombo.initSelection();
		contentPanel.add(TagType.CLEARING.createLabel());
		contentPanel.add(ComponentFactory.createHorizontalGap());
		contentPanel.add(firstCombo);
	}

	private void addSecondCombo(JPanel contentPanel) {
		if (ClearingKey.getCache() != null) {
			// With the cache set and account selection not allowed, neither the account label nor
			// the combo is added.
			if (!clientApp().getAccountSettings().allowsAccountSelection()) {
				return;
			}
			secondCombo = new ClearingController(new ComboClearings(order,
					true), handler, true);
			ComponentFactory.initComboBox(secondCombo);
			secondCombo.initSelection();
			contentPanel.add(TagType.ACCOUNT.createLabel());
			contentPanel.add(ComponentFactory.createHorizontalGap());
		}
		contentPanel.add(secondCombo);
	}

	private void addSecondLabel(JPanel contentPanel) {
		if (ClearingKey.getCache() != null) {
			if (!clientApp().getAccountSettings().allowsAccountSelection()) {
				return;
			}
			contentPanel.add(TagType.ACCOUNT.createLabel());
			contentPanel.add(ComponentFactory.createHorizontalGap());
		}
		// Shows the order's account as fixed text in place of a second combo.
		contentPanel.add(new JLabel(order.getDetails().getAccountText()));
	}

	private void addSummaryRow(JPanel contentPanel) {
		contentPanel.add(new JLabel(TagType.CLEARING.getText() + ":"));
		contentPanel.add(ComponentFactory.createHorizontalGap());
		contentPanel.add(new JLabel(order.getDetails().getClearingText()));
	}
}
