package belvalio;

/**
 * The user's order settings that the settings XML keeps: how long a filled order stays in the
 * order views before it is removed, and whether the ticket shows the solicited column.
 */
public class OrderSettings {

	/** Seconds that a filled order stays shown before it is removed. */
	private int m_filledOrderRemoveDelay = 5;

	private boolean m_solicitedColumnShown;

	private final trader.permticket.PersistentOrderTicketConfig m_orderTicketConfig = new trader.permticket.PersistentOrderTicketConfig();

	private PriceFormatSetting m_priceFormatSetting = new PriceFormatSetting();

	/**
	 * @return the seconds that a filled order stays shown before it is removed
	 */
	public int getFilledOrderRemoveDelay() {
		return m_filledOrderRemoveDelay;
	}

	public boolean isSolicitedColumnShown() {
		return m_solicitedColumnShown;
	}

	public void setSolicitedColumnShown(boolean shown) {
		m_solicitedColumnShown = shown;
	}

	/** The saved settings of the embedded order ticket. */
	public trader.permticket.PersistentOrderTicketConfig getOrderTicketConfig() {
		return m_orderTicketConfig;
	}

	/** Whether the presets have a price format of their own. */
	public PriceFormatSetting getPriceFormatSetting() {
		return m_priceFormatSetting;
	}
}
