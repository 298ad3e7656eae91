/*
 * Holds the order wizard preferences: the wizard mode, the display mode and three visibility
 * flags. Defaults are SIMPLE, MANUAL, preview visible and expanded, and wizard hidden. initialize
 * restores null modes to those defaults and reconciles the flags with the upgrade history held in
 * the application's settings.
 */
package belvalio;

import jclient.ClientApp;

public class OrderWizardSettings {

	private OrderWizardMode m_mode = OrderWizardMode.SIMPLE;
	
	private OrderWizardDisplayMode m_displayMode = OrderWizardDisplayMode.MANUAL;
	
	private boolean m_previewVisible = true;
	
	private boolean m_previewExpanded = true;
	
	private boolean m_orderWizardVisible = false;
	
	public OrderWizardMode getMode() {
		return m_mode;
	}
	
	public OrderWizardDisplayMode getDisplayMode() {
		return m_displayMode;
	}
	
	public boolean isPreviewVisible() {
		return m_previewVisible;
	}
	
	public boolean isPreviewExpanded() {
		return m_previewExpanded;
	}
	
	public boolean isOrderWizardVisible() {
		return m_orderWizardVisible;
	}

	public void setMode(OrderWizardMode mode) {
		m_mode = mode;
	}
	
	public void setDisplayMode(OrderWizardDisplayMode value) {
		m_displayMode = value;
	}
	
	public void setPreviewVisible(boolean v) {
		m_previewVisible = v;
	}
	
	public void setPreviewExpanded(boolean b) {
		m_previewExpanded = b;
	}
	
	public void setOrderWizardVisible(boolean v) {
		m_orderWizardVisible = v;
	}
	
	public void initialize(ClientApp instance) {
		// Null modes fall back to the same defaults as the field initializers.
		if (m_mode == null) {
			m_mode = OrderWizardMode.SIMPLE;
		}
		if (m_displayMode == null) {
			m_displayMode = OrderWizardDisplayMode.MANUAL;
		}
		
		// once the upgrade history is incomplete and not yet dismissed, hide the wizard and mark it dismissed
		final Settings settings = instance.getSettings();
		boolean completed = settings.getOrderWizardSettings().hasCompletedHistory(settings.getUpgradeHistory());
		if (completed) {
			return;
		}
		completed = settings.getUpgradeHistory().isDismissed();
		
		if (!completed) {
			m_orderWizardVisible = false;
			settings.getUpgradeHistory().setDismissed(true); 
		}
		
		// Reached whenever the history is incomplete, so it is marked seen even if it was already
		// dismissed; MANUAL.chooseDisplayMode returns MANUAL while seen stays true.
		final UpgradeHistory latest = settings.getUpgradeHistory();
		latest.setSeen(true);
		
	}
	
	/**
	 * Delegates to the history's isComplete, so the history passed in must not be null.
	 */
	public boolean hasCompletedHistory(UpgradeHistory history) {
		final boolean b = history.isComplete();
		return b;
	}
}
