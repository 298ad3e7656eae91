/*
 * Tracks two validation results, account balances and configuration, for an advisor tab and drives
 * its status view, the window manager's alert and a details view. onBalancesChanged sets the
 * balance state, and setRepairer sets the config state from whether a repairer exists. Each then
 * updates the status view, clears the alert once both checks pass or are disabled, and shows or
 * clears errors. The details view is built eagerly only when the window settings preload details;
 * otherwise getDetails builds it on first use. Most TabContent methods return null or fixed
 * values.
 */
package jfa.ui;

import java.util.List;

import javax.swing.TransferHandler;

import feature.models.checkbalance.BalanceIssue;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;

import veldaren.wintab.CustomDetailsView;
import veldaren.wintab.CustomStatusCell;
import veldaren.wintab.OwnerContent;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

import twslaunch.trader.common.AccountSearchListener;

class ValidationHandler implements TabContent, AccountSearchListener {
	private ValidationDetailsView details;
	private ValidationPanel validationState;
	private AccountsRepairer repairer;
	/**
	 * Both states start as NO_RECEIVED, so before the first update neither isBalanceInvalid nor
	 * isConfigValid is true.
	 */
	private AdvisorValidationWindowFactory$AdvisorValidationFacade$State balanceState = AdvisorValidationWindowFactory$AdvisorValidationFacade$State.NO_RECEIVED;
	private AdvisorValidationWindowFactory$AdvisorValidationFacade$State configState = AdvisorValidationWindowFactory$AdvisorValidationFacade$State.NO_RECEIVED;

	private static ClientApp getClient() {
		return ClientApp.getInstance();
	}

	public ValidationHandler() {
		validationState = new ValidationPanel(this);
		if (getClient().getWindowManager().getSettings().isPreloadDetails()) {
			details = new ValidationDetailsView(this);
		}
	}

	@Override
	public void destroy() {
		validationState.destroy();
	}

	public AdvisorValidationConfig getConfig() {
		return getClient().getSettings().getAdvisorSettings()
				.getValidationConfig();
	}

	public ValidationPanel getValidationState() {
		return validationState;
	}

	/**
	 * Lazily creates the details view, so any caller of this method forces it to exist.
	 */
	public ValidationDetailsView getDetails() {
		if (details == null) {
			details = new ValidationDetailsView(this);
		}
		return details;
	}

	/**
	 * A state of NO_RECEIVED or VALID, or a disabled check, counts as not invalid.
	 */
	public boolean isBalanceInvalid() {
		return ((getConfig().isBalanceCheckEnabled())
				&& (balanceState == AdvisorValidationWindowFactory$AdvisorValidationFacade$State.INVALID));
	}

	public boolean isConfigInvalid() {
		return ((getConfig().isConfigCheckEnabled())
				&& (configState == AdvisorValidationWindowFactory$AdvisorValidationFacade$State.INVALID));
	}

	/**
	 * Unlike isConfigInvalid, this ignores whether the config check is enabled.
	 */
	public boolean isConfigValid() {
		return (configState == AdvisorValidationWindowFactory$AdvisorValidationFacade$State.VALID);
	}

	public void onBalancesChanged(List<BalanceIssue> balances) {
		// A null list and an empty list are both treated as no balance issues, which makes the
		// state VALID.
		if (balances == null) {
			balanceState = AdvisorValidationWindowFactory$AdvisorValidationFacade$State.VALID;
		} else {
			balanceState = balances.isEmpty()
					? AdvisorValidationWindowFactory$AdvisorValidationFacade$State.VALID
					: AdvisorValidationWindowFactory$AdvisorValidationFacade$State.INVALID;
		}
		validationState.getStatusView().update();
		// Config only has to be VALID when its check is enabled; the balance state itself must be
		// VALID even if balance checks are off. This method only clears the alert and never raises
		// it.
		if ((balanceState == AdvisorValidationWindowFactory$AdvisorValidationFacade$State.VALID)
				&& (!getConfig().isConfigCheckEnabled() || (configState == AdvisorValidationWindowFactory$AdvisorValidationFacade$State.VALID))) {
			getClient().getWindowManager().getValidationIndicator().setAlertActive(false);
		}
		// The INVALID state goes through getDetails, which creates the view if needed to show the
		// errors. The VALID state below clears errors only on an existing view, so no view is
		// built just to clear it.
		if (balanceState == AdvisorValidationWindowFactory$AdvisorValidationFacade$State.INVALID) {
			getDetails().showBalanceErrors();
		}
		if ((details != null) && (balanceState == AdvisorValidationWindowFactory$AdvisorValidationFacade$State.VALID)) {
			details.clearBalanceErrors();
		}
	}

	public void setRepairer(final AccountsRepairer repairer) {
		this.repairer = repairer;
		// A non-null repairer means there are config problems to repair. Passing null marks the
		// config VALID.
		configState = (repairer == null)
				? AdvisorValidationWindowFactory$AdvisorValidationFacade$State.VALID
				: AdvisorValidationWindowFactory$AdvisorValidationFacade$State.INVALID;
		validationState.getStatusView().update();
		// Here, a disabled balance check counts as passing. When both checks pass, the alert is
		// cleared and no config errors are shown.
		if (((getConfig().isBalanceCheckEnabled() == false) || (balanceState == AdvisorValidationWindowFactory$AdvisorValidationFacade$State.VALID))
				&& (configState == AdvisorValidationWindowFactory$AdvisorValidationFacade$State.VALID)) {
			getClient().getWindowManager().getValidationIndicator().setAlertActive(false);
			return;
		}
		// Config errors are shown only on an existing details view and only when the config check
		// is enabled.
		if (isConfigInvalid()) {
			if ((details != null)) {
				details.showConfigErrors();
			}
		}
	}

	@Override
	public void setSelection(Selection selection) {
	}

	@Override
	public void performAction() throws ActionException {
	}

	public void refresh() {
		// Forces the details view to exist and then shows both error kinds, whatever the current
		// states are.
		final ValidationDetailsView detailsView = getDetails();
		detailsView.showBalanceErrors();
		detailsView.showConfigErrors();
	}

	/**
	 * Interface implementation.
	 */
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public CustomStatusCell createStatusCell() {
		return new ValidationStatusCell();
	}

	@Override
	public CustomDetailsView getDetailsView() {
		return null;
	}

	@Override
	public TraderConfig getTraderConfig() {
		// The validation config doubles as this content's trader config.
		return getConfig();
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return getClient()
				.getHotkeyMgr();
	}

	@Override
	public ApplicationMode getApplicationMode() {
		return ApplicationMode.TRADING;
	}

	@Override
	public Context getContext() {
		return Context.UNKNOWN;
	}

	@Override
	public TransferHandler getTransferHandler() {
		return null;
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return null;
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return null;
	}

	@Override
	public AbstractContent getOrMakeContent() {
		return null;
	}

	@Override
	public OwnerContent getTimeSalesData() {
		// Exposes the validation panel as this content's owner content.
		return getValidationState();
	}

	/**
	 * Static accessors used by the validation views.
	 */
	static ValidationDetailsView setDetails(ValidationHandler handler, ValidationDetailsView details) {
		// Replaces the cached view and returns the same object. Passing null makes the next
		// getDetails build a new view.
		handler.details = details;
		return details;
	}

	/**
	 * The validation handler of an advisor tab.
	 */
	static ValidationHandler forTab(final AdvisorTab tab) {
		return tab.getValidationHandler();
	}

	/**
	 * Whether the balance view of a refresh may close: once its balance check completed, or when
	 * balances are not checked at all.
	 */
	boolean confirm(final RefreshTask task) {
		// Reads the task's volatile completed flag, which is set only through
		// RefreshTask.setCompleted.
		return task.isCompleted() || !getConfig().isBalanceCheckEnabled();
	}

	static AccountsRepairer getRepairer(ValidationHandler handler) {
		return handler.repairer;
	}
}
