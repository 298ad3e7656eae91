package com.ib.chart.timesales;

import feature.mdbuttons.MarketDataButtons;

import solleza.settings.Settings;

import jclient.Instrument2;
import jclient.record.SearchAction;

import jmarketrules.MarketRules;

/**
 * The window side of a time and sales query: what it shows the query for, and the callbacks through
 * which the query hands it data, messages and its loading state.
 */
public interface TimeSalesListener
{
	Object getContext();

	Instrument2 getInstrument();

	String getSymbol();

	MarketDataButtons getButtons();

	SearchAction getSearchAction();

	int getPositionLine();

	void setPositionLine(int nPositionLine);

	boolean isWaiting();

	boolean isSuspended();

	boolean destroyed();

	void destroyWindow(boolean okToContinue);

	void update();

	void refresh();

	void reset();

	void startLoad();

	void endLoad();

	void setTime(long timestamp);

	void onData(Instrument2 inst, MarketRules marketRules, Settings settings);

	void onDataClientConnected();

	void onMessage(String header);

	void onNotice(String header);

	void onError(String header);
}
