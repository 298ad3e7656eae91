package belvalio;

/**
 * The user's general display settings, and what the program has set up for the user once.
 */
public class GeneralSettings {
	private boolean m_dailyLineupInitialized;
	private boolean m_optionVolatilityShown;
	private boolean m_orderStatusTooltipShown = true;
	private boolean m_timestampShown;
	private boolean m_stockOptionShown;
	private boolean m_bigScalePrices;
	private boolean m_displaySettingEnabled;
	private boolean m_quantitySettingEnabled;
	private boolean m_percentageInTotalRowShown;
	private boolean m_columnFlagEnabled;
	private boolean m_rateColumnSettingEnabled;
	private boolean m_positionValueShown;
	private boolean m_pAndLSettingEnabled;
	private boolean m_columnOption;

	/** Whether the daily lineup was switched to auto start once; it is never switched on again. */
	public boolean isDailyLineupInitialized() { return m_dailyLineupInitialized; }
	public void setDailyLineupInitialized(boolean initialized) { m_dailyLineupInitialized = initialized; }

	public boolean isOptionVolatilityShown() { return m_optionVolatilityShown; }
	public void setOptionVolatilityShown(boolean shown) { m_optionVolatilityShown = shown; }

	public boolean isOrderStatusTooltipShown() { return m_orderStatusTooltipShown; }
	public void setOrderStatusTooltipShown(boolean shown) { m_orderStatusTooltipShown = shown; }

	public boolean isTimestampShown() { return m_timestampShown; }
	public void setTimestampShown(boolean shown) { m_timestampShown = shown; }

	public boolean isStockOptionShown() { return m_stockOptionShown; }
	public void setStockOptionShown(boolean shown) { m_stockOptionShown = shown; }

	/** Whether prices are shown in basis points. */
	public boolean isBigScalePrices() { return m_bigScalePrices; }
	public void setBigScalePrices(boolean bigScale) { m_bigScalePrices = bigScale; }

	// The display options that the tables' column menus switch (Settings.getDisplayOptions and
	// Settings.portfolioSettings).
	public boolean isDisplaySettingEnabled() { return m_displaySettingEnabled; }
	public void setDisplaySettingEnabled(boolean enabled) { m_displaySettingEnabled = enabled; }

	public boolean isQuantitySettingEnabled() { return m_quantitySettingEnabled; }
	public void setQuantitySettingEnabled(boolean enabled) { m_quantitySettingEnabled = enabled; }

	public boolean isPercentageInTotalRowShown() { return m_percentageInTotalRowShown; }
	public void setPercentageInTotalRowShown(boolean shown) { m_percentageInTotalRowShown = shown; }

	public boolean isColumnFlagEnabled() { return m_columnFlagEnabled; }
	public void setColumnFlagEnabled(boolean enabled) { m_columnFlagEnabled = enabled; }

	public boolean isRateColumnSettingEnabled() { return m_rateColumnSettingEnabled; }
	public void setRateColumnSettingEnabled(boolean enabled) { m_rateColumnSettingEnabled = enabled; }

	public boolean isPositionValueShown() { return m_positionValueShown; }
	public void setPositionValueVisible(boolean visible) { m_positionValueShown = visible; }

	public boolean isPAndLSettingEnabled() { return m_pAndLSettingEnabled; }
	public void setPnlVisible(boolean visible) { m_pAndLSettingEnabled = visible; }

	/** The portfolio column option that a column menu item switched last. */
	public void setColumnOption(boolean option) { m_columnOption = option; }
}
