package jclient;

/**
 * The mode the application runs in: full trading, or financial data only (no order entry).
 * Windows, hotkeys and settings panels name the mode they need.
 */
public enum ApplicationMode
{
	TRADING,
	FINANCIAL_DATA
}
