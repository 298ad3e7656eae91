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
	private boolean m_uiOptionEnabled;
	private boolean m_mouseHotkeyTipShown = true;
	private boolean m_orderTradingOptionEnabled;
	private boolean m_orderDisplayOptionEnabled;
	private boolean m_combineWindowsOnFocusChange;
	private boolean m_windowFocusEnabled;
	private boolean m_detachPagesAllowed = true;
	private boolean m_closeIconDisplayed = true;
	private boolean m_windowTabEnabled;
	private boolean m_stocksWithOptionsShown;
	private boolean m_okActionEnabled;
	private boolean m_cancelActionEnabled;
	private boolean m_marketTradingEnabled;
	private boolean m_summaryShown = true;
	private boolean m_filterShown = true;
	private boolean m_osTitlePaneUsed;
	private boolean m_gridLinesShown = true;
	private boolean m_property26Enabled;
	private boolean m_resultLabelShown = true;
	private int m_displayLevel;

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

	// The rows of the display, window and focus option pages.
	public boolean isUiOptionEnabled() { return m_uiOptionEnabled; }
	public void setUiOptionEnabled(boolean enabled) { m_uiOptionEnabled = enabled; }

	public boolean isMouseHotkeyTipShown() { return m_mouseHotkeyTipShown; }
	public void setMouseHotkeyTipShown(boolean shown) { m_mouseHotkeyTipShown = shown; }

	public boolean isOrderTradingOptionEnabled() { return m_orderTradingOptionEnabled; }
	public void setOrderTradingOptionEnabled(boolean enabled) { m_orderTradingOptionEnabled = enabled; }

	public boolean isOrderDisplayOptionEnabled() { return m_orderDisplayOptionEnabled; }
	public void setOrderDisplayOptionEnabled(boolean enabled) { m_orderDisplayOptionEnabled = enabled; }

	public boolean isCombineWindowsOnFocusChange() { return m_combineWindowsOnFocusChange; }
	public void setCombineWindowsOnFocusChange(boolean combine) { m_combineWindowsOnFocusChange = combine; }

	public boolean isWindowFocusEnabled() { return m_windowFocusEnabled; }
	public void setWindowFocusEnabled(boolean enabled) { m_windowFocusEnabled = enabled; }

	public boolean isDetachPagesAllowed() { return m_detachPagesAllowed; }
	public void setDetachPagesAllowed(boolean allowed) { m_detachPagesAllowed = allowed; }

	public boolean isCloseIconDisplayed() { return m_closeIconDisplayed; }
	public void setCloseIconDisplayed(boolean displayed) { m_closeIconDisplayed = displayed; }

	public boolean isWindowTabEnabled() { return m_windowTabEnabled; }
	public void setWindowTabEnabled(boolean enabled) { m_windowTabEnabled = enabled; }

	public boolean isStocksWithOptionsShown() { return m_stocksWithOptionsShown; }
	public void setStocksWithOptionsShown(boolean shown) { m_stocksWithOptionsShown = shown; }

	public boolean isOkActionEnabled() { return m_okActionEnabled; }
	public void setOkActionEnabled(boolean enabled) { m_okActionEnabled = enabled; }

	public boolean isCancelActionEnabled() { return m_cancelActionEnabled; }
	public void setCancelActionEnabled(boolean enabled) { m_cancelActionEnabled = enabled; }

	public boolean isMarketTradingEnabled() { return m_marketTradingEnabled; }
	public void setMarketTradingEnabled(boolean enabled) { m_marketTradingEnabled = enabled; }

	public boolean isSummaryShown() { return m_summaryShown; }
	public void setSummaryShown(boolean shown) { m_summaryShown = shown; }

	public boolean isFilterShown() { return m_filterShown; }
	public void setFilterShown(boolean shown) { m_filterShown = shown; }

	public boolean isOsTitlePaneUsed() { return m_osTitlePaneUsed; }
	public void setOsTitlePaneUsed(boolean used) { m_osTitlePaneUsed = used; }

	public boolean isGridLinesShown() { return m_gridLinesShown; }
	public void setGridLinesShown(boolean shown) { m_gridLinesShown = shown; }

	public boolean isProperty26Enabled() { return m_property26Enabled; }
	public void setProperty26Enabled(boolean enabled) { m_property26Enabled = enabled; }

	public boolean isResultLabelShown() { return m_resultLabelShown; }
	public void setResultLabelShown(boolean shown) { m_resultLabelShown = shown; }

	/** The display level, 0 to 4. */
	public int getDisplayLevel() { return m_displayLevel; }
	public void setDisplayLevel(int level) { m_displayLevel = level; }

	/** The portfolio column option that a column menu item switched last. */
	public void setColumnOption(boolean option) { m_columnOption = option; }

	private String m_volatilityTypeKey;
	private boolean m_localModeIvUsed;

	/** The key of the volatility type that option prices are shown in (jfix.VolType); null until chosen. */
	public String getVolatilityTypeKey() { return m_volatilityTypeKey; }
	public void setVolatilityTypeKey(String key) { m_volatilityTypeKey = key; }

	/** Whether bid and ask implied volatilities are computed here rather than taken from the server. */
	public boolean isLocalModeIvUsed() { return m_localModeIvUsed; }
	public void setLocalModeIvUsed(boolean used) { m_localModeIvUsed = used; }

	// the trading, action button and pricing options pages
	private boolean m_property5Enabled;
	private boolean m_property6Enabled;
	private boolean m_property7Enabled;
	private boolean m_property9Enabled;
	private boolean m_property11Enabled;
	private boolean m_property13Enabled;
	private boolean m_usStocksRoundedTo100;
	private boolean m_basisPointsMonitored;
	private boolean m_orderTicketCreated;
	private boolean m_ticketsAutoModified;
	private boolean m_tradingFlagEnabled;
	private boolean m_floatOptionEnabled;
	private boolean m_tradingExtraOptionEnabled;
	private boolean m_stockSettingEnabled;
	private boolean m_property23Enabled;
	private boolean m_property25Enabled;
	private boolean m_actionButtonsDisplayed;
	private boolean m_miniIconsDisplayed;
	private boolean m_property34Enabled;
	private boolean m_continuousUpdateEnabled;
	private boolean m_dualPriceShown;
	private boolean m_dualPriceSourceShown;
	private boolean m_indexOptionsPricedByFutures;
	private boolean m_tradingDefaultsUsed;
	private boolean m_euroUsExercise;
	private String m_revocableExerciseType;
	private String m_refPriceTypeKey;

	public boolean isProperty5Enabled() { return m_property5Enabled; }
	public void setProperty5Enabled(boolean value) { m_property5Enabled = value; }
	public boolean isProperty6Enabled() { return m_property6Enabled; }
	public void setProperty6Enabled(boolean value) { m_property6Enabled = value; }
	public boolean isProperty7Enabled() { return m_property7Enabled; }
	public void setProperty7Enabled(boolean value) { m_property7Enabled = value; }
	public boolean isProperty9Enabled() { return m_property9Enabled; }
	public void setProperty9Enabled(boolean value) { m_property9Enabled = value; }
	public boolean isProperty11Enabled() { return m_property11Enabled; }
	public void setProperty11Enabled(boolean value) { m_property11Enabled = value; }
	public boolean isProperty13Enabled() { return m_property13Enabled; }
	public void setProperty13Enabled(boolean value) { m_property13Enabled = value; }
	public boolean isUsStocksRoundedTo100() { return m_usStocksRoundedTo100; }
	public void setUsStocksRoundedTo100(boolean value) { m_usStocksRoundedTo100 = value; }
	public boolean isBasisPointsMonitored() { return m_basisPointsMonitored; }
	public void setBasisPointsMonitored(boolean value) { m_basisPointsMonitored = value; }
	public boolean isOrderTicketCreated() { return m_orderTicketCreated; }
	public void setOrderTicketCreated(boolean value) { m_orderTicketCreated = value; }
	public boolean isTicketsAutoModified() { return m_ticketsAutoModified; }
	public void setTicketsAutoModified(boolean value) { m_ticketsAutoModified = value; }
	public boolean isTradingFlagEnabled() { return m_tradingFlagEnabled; }
	public void setTradingFlagEnabled(boolean value) { m_tradingFlagEnabled = value; }
	public boolean isFloatOptionEnabled() { return m_floatOptionEnabled; }
	public void setFloatOptionEnabled(boolean value) { m_floatOptionEnabled = value; }
	public boolean isTradingExtraOptionEnabled() { return m_tradingExtraOptionEnabled; }
	public void setTradingExtraOptionEnabled(boolean value) { m_tradingExtraOptionEnabled = value; }
	public boolean isStockSettingEnabled() { return m_stockSettingEnabled; }
	public void setStockSettingEnabled(boolean value) { m_stockSettingEnabled = value; }
	public boolean isProperty23Enabled() { return m_property23Enabled; }
	public void setProperty23Enabled(boolean value) { m_property23Enabled = value; }
	public boolean isProperty25Enabled() { return m_property25Enabled; }
	public void setProperty25Enabled(boolean value) { m_property25Enabled = value; }
	public boolean isActionButtonsDisplayed() { return m_actionButtonsDisplayed; }
	public void setActionButtonsDisplayed(boolean value) { m_actionButtonsDisplayed = value; }
	public boolean isMiniIconsDisplayed() { return m_miniIconsDisplayed; }
	public void setMiniIconsDisplayed(boolean value) { m_miniIconsDisplayed = value; }
	public boolean isProperty34Enabled() { return m_property34Enabled; }
	public void setProperty34Enabled(boolean value) { m_property34Enabled = value; }
	public boolean isContinuousUpdateEnabled() { return m_continuousUpdateEnabled; }
	public void setContinuousUpdateEnabled(boolean value) { m_continuousUpdateEnabled = value; }
	public boolean isDualPriceShown() { return m_dualPriceShown; }
	public void setDualPriceShown(boolean value) { m_dualPriceShown = value; }
	public boolean isDualPriceSourceShown() { return m_dualPriceSourceShown; }
	public void setDualPriceSourceShown(boolean value) { m_dualPriceSourceShown = value; }
	public boolean isIndexOptionsPricedByFutures() { return m_indexOptionsPricedByFutures; }
	public void setIndexOptionsPricedByFutures(boolean value) { m_indexOptionsPricedByFutures = value; }
	public boolean isTradingDefaultsUsed() { return m_tradingDefaultsUsed; }
	public void setTradingDefaultsUsed(boolean value) { m_tradingDefaultsUsed = value; }
	public boolean isEuroUsExercise() { return m_euroUsExercise; }
	public void setEuroUsExercise(boolean value) { m_euroUsExercise = value; }

	/** The name of the exercise type (belvalio.RevocableExerciseType) new exercise instructions take; null until chosen. */
	public String getRevocableExerciseType() { return m_revocableExerciseType; }
	public void setRevocableExerciseType(String type) { m_revocableExerciseType = type; }

	/** The key of the reference price type (jfix.RefPriceType) of volatility orders; null until chosen. */
	public String getRefPriceTypeKey() { return m_refPriceTypeKey; }
	public void setRefPriceTypeKey(String key) { m_refPriceTypeKey = key; }
}
