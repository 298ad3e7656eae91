/*
 * Turns parsed begin and end daylight-saving rules into a time zone from the JDK's list.
 * toTimeZone builds a SimpleTimeZone from the raw offset and the rules, then uses it only as a
 * pattern. It scans the available ids for that offset and returns one with the same DST savings,
 * raw offset and daylight use, or null if none matches. parseBegin, parseEnd and setDstMinutes are
 * expected to run before toTimeZone, since it reads what they set.
 */
package rallero.esignal;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import jutils.Log;

import org.w3c.dom.Node;

import twslaunch.jutils.ZoneIdFilter;

class TimeZoneRules
{
    private final RuleParser begin = new RuleParser();
    private final RuleParser end = new RuleParser();
    private int dstMinutes;

    public void parseBegin(final Node node)
    {
        begin.parse(node);
    }

    public void parseEnd(final Node node)
    {
        end.parse(node);
    }

    public void setDstMinutes(int dstMinutes)
    {
        this.dstMinutes = dstMinutes;
    }

    public TimeZone toTimeZone(final int offset, final String id)
    {
        // Spaces are removed from the id: "Central Time" becomes "CentralTime".
        final String zoneId = id.replaceAll(" ", "");
        final SimpleTimeZone zone = new SimpleTimeZone(offset, zoneId);

        boolean flag = true;
        // Months arrive 1-based but Calendar months are 0-based, so month 3 becomes 2, and each
        // rule switches at 7,200,000 ms, that is 2:00. Day uses a fixed day of the month,
        // FirstWeekday and LastWeekday pass 1 and -1 as the week, and PastWeekday passes the
        // parsed week.
        if(begin.getType().equals("Day"))
            zone.setStartRule(begin.getMonth() - 1, begin.getDay(), 0, 7200000);
        else if(begin.getType().equals("FirstWeekday"))
            zone.setStartRule(begin.getMonth() - 1, 1, begin.getDayOfWeek(), 7200000);
        else if(begin.getType().equals("LastWeekday"))
            zone.setStartRule(begin.getMonth() - 1, -1, begin.getDayOfWeek(), 7200000);
        else if(begin.getType().equals("PastWeekday"))
            zone.setStartRule(begin.getMonth() - 1, begin.getWeek(), begin.getDayOfWeek(), 7200000);
        else if(begin.getType().equals("None"))
            flag = false;
        else
            Log.error("eSignal Specs parser: Unknown tag value " + begin.getType());

        // An unknown type only logs, leaving that rule unset while flag stays true.
        if(end.getType().equals("Day"))
            zone.setEndRule(end.getMonth() - 1, end.getDay(), 0, 7200000);
        else if(end.getType().equals("FirstWeekday"))
            zone.setEndRule(end.getMonth() - 1, 1, end.getDayOfWeek(), 7200000);
        else if(end.getType().equals("LastWeekday"))
            zone.setEndRule(end.getMonth() - 1, -1, end.getDayOfWeek(), 7200000);
        else if(end.getType().equals("PastWeekday"))
            zone.setEndRule(end.getMonth() - 1, end.getWeek(), end.getDayOfWeek(), 7200000);
        else if(end.getType().equals("None"))
            flag = false;
        else
            Log.error("eSignal Specs parser: Unknown tag value " + end.getType());

        // Savings are set only when neither rule is None, e.g. 60 minutes gives 3,600,000 ms;
        // SimpleTimeZone rejects a zero or negative amount here.
        if(flag)
            zone.setDSTSavings(dstMinutes * 60 * 1000);

        final String[] ids = TimeZone.getAvailableIDs(offset);

        TimeZone nearestZone = null;
        TimeZone exactZone = null;

        for(int idx = 0; idx < ids.length; ++idx)
        {
            final TimeZone tz = TimeZone.getTimeZone(ids[idx]);

            // A candidate must match the built zone's DST savings, raw offset and daylight use.
            if(tz.getDSTSavings() != zone.getDSTSavings())
                continue;

            if(tz.getRawOffset() != zone.getRawOffset() ||
                    tz.useDaylightTime() != zone.useDaylightTime())
                continue;

            // Ids flagged by ZoneIdFilter.isFiltered are never candidates for the result.
            if(ZoneIdFilter.isFiltered(tz.getID()))
                exactZone = tz;
            else
            {
                // an id without a region prefix is taken at once
                if(tz.getID().indexOf('/') < 0)
                    return tz;
                // Among region-style ids, the last match in list order wins.
                nearestZone = tz;
            }
        }

        // If no unfiltered id matches, the offset and id are logged and null is returned, so
        // callers must handle null.
        if(nearestZone == null)
        {
            Log.error("Time Zone is not found: offset=" + offset + " id=" + zoneId);
            return null;
        }

        return nearestZone;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("{Rules: begin:");
        sb.append(begin).append(" end:").append(end).append(" minutes:").append(dstMinutes).append("}");
        return sb.toString();
    }

}
