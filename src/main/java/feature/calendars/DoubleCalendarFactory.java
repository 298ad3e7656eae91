/*
 * Builds the two-day street calendar component for layouts. It uses the same keyed content lookup
 * as CalendarFactory, but the content holds a today and a yesterday calendar, whose periods come
 * from the market's trading day and the business day before it.
 */
package feature.calendars;

import feature.calendars.content.CalendarPeriod;

import jclient.ClientApp;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabComponent;
import veldaren.wintab.grid.WintabGridContent;

import jutils.ArString;
import jutils.Log;

public class DoubleCalendarFactory extends CalendarFactory
{
    public static final String DOUBLE_CALENDAR_TYPE = "DoubleCalendar";


    @Override
    public String getName()
    {
        return DOUBLE_CALENDAR_TYPE;
    }

    private ClientApp getSession()
    {
        return ClientApp.getInstance();
    }

    @Override
    public WintabComponent createComponent(ArString wbsarray, String arrayname, IWintabConfigurationMap map)
    {
        boolean traceyes = CalendarFlags.isEnabled();
        String key = WintabGridContent.buildKey(DOUBLE_CALENDAR_TYPE, arrayname);
        Object obj = map.get(key);

        DoubleStreetCalendarContent dscc = null;
        if (traceyes && (obj instanceof DoubleStreetCalendarContent))
        {
            dscc = (DoubleStreetCalendarContent) obj;
        }
        else if (obj != null)
        {
            Log.warn("Unexpected content class:"+ obj);
        }

        // only a newly created content gets bound to its predefined layout
        boolean todayunittrue;
        // With flags enabled, new content is created and stored under the key, and only then is
        // the view bound to a predefined layout; content already found in the map is not bound
        // again.
        if (traceyes && dscc == null)
        {
            dscc = new DoubleStreetCalendarContent();
            map.put(key, dscc);
            todayunittrue = true;
        } else
        {
            todayunittrue = !traceyes;
        }

        final String todaydate =  getSession().getMarket().getTradingDay().getDate();
        CalendarPeriod todayunit = CalendarPeriod.findByDate(todaydate);
        CalendarPeriod yesterdayunit = CalendarPeriod.findPreviousBusinessDayByDate(todaydate);

        // The trading-day values are used only if both periods resolve; if either is null, then
        // with flags enabled today falls back to TODAY and yesterday to YESTERDAY.
        if (traceyes && todayunit != null && yesterdayunit != null) {
            dscc.getToday().setPeriod(todayunit);
            dscc.getYesterday().setPeriod(yesterdayunit);
        } else {
            if (traceyes) {
                Log.error("cannot resolve CalendarPeriod(s) yesterday="+ yesterdayunit
                        + ", today="+ todayunit +
                    " for date: "+ todaydate);
                dscc.getToday().setPeriod(CalendarPeriod.TODAY);
            }
            dscc.getYesterday().setPeriod(CalendarPeriod.YESTERDAY);
        }

        DoubleCalendarView sw = new DoubleCalendarView(dscc, WintabColorSchemaStyle.IBIS_BLACK);

        if (todayunittrue)
        {
            this.bindToPredefined(wbsarray, sw);
        }
        return sw;
    }
}
