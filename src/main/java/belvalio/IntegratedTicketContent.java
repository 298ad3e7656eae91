package belvalio;

import java.io.Serializable;

import lannovio.IRestrictedWindow;

import jfix.ConidExchangePair;

import trader.common.PanelSettings;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The basic settings for the Integrated Ticket
 */
public class IntegratedTicketContent extends RestrictedWindowContent implements Serializable {
    private ConidExchangePair m_conidExchangePair;
    /**
     * Starts true, so a fresh ticket shows the OEP until a saved false is applied.
     */
    private boolean m_oepFoldingState = true; // show OEP by default
    
    private double m_multiSplitLocation1;
    private double m_multiSplitLocation2;
    
    private int m_leftPanelWidth;
    private int m_rightPanelWidth;
    private int m_leftPanelLastWidth;
    private int m_rightPanelLastWidth;
    
    
	@Override
	public ConidExchangePair getConidExchangePair() {
		return m_conidExchangePair;
	}

	public boolean isOepFoldingState() {
		return m_oepFoldingState;
	}

	public double getMultiSplitLocation1() {
		return m_multiSplitLocation1;
	}

	public double getMultiSplitLocation2() {
		return m_multiSplitLocation2;
	}

	public int getLeftPanelWidth() {
		return m_leftPanelWidth;
	}

	public int getRightPanelWidth() {
		return m_rightPanelWidth;
	}

	public int getLeftPanelLastWidth() {
		return m_leftPanelLastWidth;
	}

	public int getRightPanelLastWidth() {
		return m_rightPanelLastWidth;
	}

	/**
	 * Integrated ticket is always supported.
	 */
	@Override
	public boolean isSupported() {
		return true;
	}
	
	@Override
	protected IRestrictedWindow.Type getWindowType() {
		return IRestrictedWindow.Type.INTEGRATED_TICKET_WINDOW;
	}
	
	@Override
	protected PanelSettings getSettings() {
		// The panel settings come from the client settings, not from this object, so they are
		// shared by every integrated ticket of that client.
		return getClient().getClientSettings().getIntegratedTicketSettings();
	}

	/**
	 * @param conidExchangePair the conidExchangePair to set
	 */
	public void setConidExchangePair(ConidExchangePair conidExchangePair) {
		m_conidExchangePair = conidExchangePair;
	}

	/**
	 * @param oepFoldingState the oepFoldingState to set
	 */
	public void setOepFoldingState(boolean oepFoldingState) {
		m_oepFoldingState = oepFoldingState;
	}

	/**
	 * @param multiSplitLocation1 the multiSplitLocation1 to set
	 */
	public void setMultiSplitLocation1(double multiSplitLocation1) {
		m_multiSplitLocation1 = multiSplitLocation1;
	}

	/**
	 * @param multiSplitLocation2 the multiSplitLocation2 to set
	 */
	public void setMultiSplitLocation2(double multiSplitLocation2) {
		m_multiSplitLocation2 = multiSplitLocation2;
	}

	/**
	 * @param leftPanelWidth the leftPanelWidth to set
	 */
	public void setLeftPanelWidth(int leftPanelWidth) {
		m_leftPanelWidth = leftPanelWidth;
	}

	/**
	 * @param rightPanelWidth the rightPanelWidth to set
	 */
	public void setRightPanelWidth(int rightPanelWidth) {
		m_rightPanelWidth = rightPanelWidth;
	}

	/**
	 * @param leftPanelLastWidth the leftPanelLastWidth to set
	 */
	public void setLeftPanelLastWidth(int leftPanelLastWidth) {
		m_leftPanelLastWidth = leftPanelLastWidth;
	}

	/**
	 * @param rightPanelLastWidth the rightPanelLastWidth to set
	 */
	public void setRightPanelLastWidth(int rightPanelLastWidth) {
		m_rightPanelLastWidth = rightPanelLastWidth;
	}

	/**
	 * Tab updates and events are ignored; this content keeps no tab state.
	 */
	@Override
	public void handleUpdate(int id, TabEvent event) {
		// Not implemented
	}

	@Override
	public void handleEvent(Tabable tabable) {
		// Not implemented
	}

	@Override
	public void clearConidExchangePair() {
		// After this the getter returns null until a new pair is set.
		m_conidExchangePair = null;
	}

	@Override
	public boolean isDirty() {
		// Always reports clean, so nothing here ever marks the window as needing a save.
		return false;
	}

	@Override
	public String toString() {
		// Only the contract pair is printed here; widths and split locations are left out.
		return "IntegratedTicketContent: m_conidExchangePair [" + m_conidExchangePair + "] " + super.toString();
	}
	
	/**
	 * True while no contract is stored: the ticket then opens empty.
	 */
	public boolean isEmpty() {
		return m_conidExchangePair == null;
	}

	public boolean hasContent() {
		return !isEmpty();
	}

	/**
	 * Forgets the contract, the side panel widths and the split locations, and shows the OEP
	 * again, as a fresh ticket does.
	 */
	public void clear() {
		m_conidExchangePair = null;
		m_oepFoldingState = true;
		m_multiSplitLocation1 = 0;
		m_multiSplitLocation2 = 0;
		m_leftPanelWidth = 0;
		m_rightPanelWidth = 0;
		m_leftPanelLastWidth = 0;
		m_rightPanelLastWidth = 0;
	}

	/**
	 * True while no split locations have been stored.
	 */
	public boolean isDefaultState() {
		// A stored split location of exactly 0 on both dividers also reads as default, since zero
		// doubles as "never set".
		return (m_multiSplitLocation1 == 0 && m_multiSplitLocation2 == 0);
	}
	
}
