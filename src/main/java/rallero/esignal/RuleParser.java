package rallero.esignal;

import org.w3c.dom.Node;

/**
 * One daylight-saving rule of the eSignal specs (BeginRule or EndRule): its type (Day,
 * FirstWeekday, LastWeekday, PastWeekday or None), the month (1 to 12), the day of the month,
 * the weekday (Calendar's SUNDAY = 1) and the weekday count of a PastWeekday rule. A field the
 * node leaves out is 0; the type is "None" until read.
 */
class RuleParser
{
    private String type = "None";
    private int month;
    private int day;
    private int dayOfWeek;
    private int week;

    /** Reads the rule from the node's child elements; a number that is none is read as 0. */
    public void parse(final Node node)
    {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            final String name = child.getNodeName();
            final String value = child.getTextContent() == null ? "" : child.getTextContent().trim();
            if (name.equals("Type"))
                type = value;
            else if (name.equals("Month"))
                month = toInt(value);
            else if (name.equals("Day"))
                day = toInt(value);
            else if (name.equals("Weekday"))
                dayOfWeek = toInt(value);
            else if (name.equals("WeekdayCount"))
                week = toInt(value);
        }
    }

    private static int toInt(final String value)
    {
        try
        {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public String getType()
    {
        return type;
    }

    public int getMonth()
    {
        return month;
    }

    public int getDay()
    {
        return day;
    }

    public int getDayOfWeek()
    {
        return dayOfWeek;
    }

    public int getWeek()
    {
        return week;
    }

    @Override
    public String toString()
    {
        return "{" + type + " month:" + month + " day:" + day + " weekday:" + dayOfWeek + " count:" + week + "}";
    }
}
