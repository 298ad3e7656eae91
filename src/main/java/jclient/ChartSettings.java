package jclient;

import solleza.settings.BarInterval;
import solleza.settings.DisplayFormat;
import solleza.settings.HowToShowConstants.BarType;
import solleza.settings.TimePeriod;

import jutils.CalendarWrapper;

/**
 * The settings of a chart: what its bars cover, how they are drawn and which parts of the chart
 * are shown.
 */
public interface ChartSettings
{
	BarInterval getInterval();

	TimePeriod getPeriod();

	BarType getBarType();

	CalendarWrapper getPrimaryStyle();

	CalendarWrapper getSecondaryStyle();

	boolean isShowTitle();

	boolean isShowLegend();

	boolean isShowGrid();

	boolean isShowVolume();

	boolean isShowAxis();

	boolean isShowMarkers();

	boolean isShowTrend();

	boolean isShowAverage();

	boolean isShowLabels();

	DisplayFormat getFormat();
}
