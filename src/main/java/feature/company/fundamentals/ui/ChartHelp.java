/*
 * Links chart help to history events that fall on a given day. findHelpDate turns a timestamp into
 * a date string in the default zone and searches the date, split, value and other-value events in
 * that order, stopping at the first match. writeHelpItem stores that date in a help attribute
 * shaped as key#value#date. writeHelp later splits such an id, gathers every event on that date
 * into a sorted list, and appends the help text that HistoryData builds from it.
 */
package feature.company.fundamentals.ui;

import java.util.Date;

import feature.mt.shared.history.HdsContractEvent;
import feature.mt.shared.history.HistoryData;
import cybezo.historical.chart.HistoricalChartEntryType;
import jmarketrules.MarketRules;
import jutils.CalendarWrapper;
import jutils.Log;
import jutils.SortedTreeList;
import jutils.data.LabeledItem;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import twslaunch.jutils.TimeZones;

public class ChartHelp
{
  public static String findHelpDate(HistoryData aData, Date aTstamp)
  {
    String myDate = null;
    boolean bDrivingHelp = false;

    if(aData != null)
    {
      // The same calendar is reused below to turn each event time into a date string in the same
      // zone.
      CalendarWrapper cal = new CalendarWrapper(aTstamp);
      cal.setTimeZone(TimeZones.DEFAULT);
      myDate = cal.getDateString();

      // Date events already hold date strings, so they are compared directly without the calendar.
      if(aData.getDateEvents() != null && aData.getDateEvents().size() > 0)
      {
        for(int i=0; i < aData.getDateEvents().size(); i++)
          if(Log.isNotNull(aData.getDateEvents().get(i).getDate()))
          {
            if(HistoryData.isSameDate(aData.getDateEvents().get(i).getDate(), myDate))
            {
              bDrivingHelp = true;
              break;
            }
          }
      }

      // Each later list is searched only when no earlier list matched; the result is the same
      // whichever list matches.
      if(!bDrivingHelp)
      {
        if(aData.getSplitEvents() != null && aData.getSplitEvents().size() > 0)
        {
          for(int i=0; i < aData.getSplitEvents().size(); i++)
          {
            cal.setTimeInMillis(aData.getSplitEvents().get(i).getEvent().getTime());
            String myDate2 = cal.getDateString();

            if(Log.isNotNull(myDate2))
            {
              if(HistoryData.isSameDate(myDate2, myDate))
              {
                bDrivingHelp = true;
                break;
              }
            }
          }
        }
      }

      if(!bDrivingHelp)
      {
        if(aData.getValueEvents() != null && aData.getValueEvents().size() > 0)
        {
          for(int i=0; i < aData.getValueEvents().size(); i++)
          {
            cal.setTimeInMillis(aData.getValueEvents().get(i).getEvent().getTime());
            String myDate2 = cal.getDateString();

            if(Log.isNotNull(myDate2))
            {
              if(HistoryData.isSameDate(myDate2, myDate))
              {
                bDrivingHelp = true;
                break;
              }
            }
          }
        }
      }

      if(!bDrivingHelp)
      {
        if(aData.getOtherValueEvents() != null && aData.getOtherValueEvents().size() > 0)
        {
          for(int i=0; i < aData.getOtherValueEvents().size(); i++)
          {
            cal.setTimeInMillis(aData.getOtherValueEvents().get(i).getEvent().getTime());
            String myDate2 = cal.getDateString();

            if(Log.isNotNull(myDate2))
            {
              if(HistoryData.isSameDate(myDate2, myDate))
              {
                bDrivingHelp = true;
                break;
              }
            }
          }
        }
      }
    }
   
    // Null when there is no history or no event falls on the timestamp's date.
    return (bDrivingHelp) ? myDate : null;
  }

  public static boolean writeHelpItem(HtmlTable aTable, double aValue, Date aTstamp, HistoryData aData, TagDescription aTagDescription)
  {
    boolean ret = false;
    
    String myDate=findHelpDate(aData, aTstamp);
    
    if(myDate == null)
      return ret;
    
    // The value is joined as Java prints a double, e.g. 45.5 gives key#45.5#date; writeHelp relies
    // on exactly three '#'-separated parts.
    aTable.addAttribute("help", aTagDescription.getKey()+"#"+aValue+"#"+myDate);
    ret = true;
    
    return ret;
  }

  public static void writeHelp(HtmlTable aTable, MarketRules aMarketRules, String aHelpId, HistoryData aData, HistoricalChartEntryType aType, TagDescription aTagDescription)
  {
    // Any id without exactly three parts is logged as an error and writes nothing.
    String[] arr=aHelpId.split("#");

    if(arr.length==3)
    {      
      if(aData == null)
        return;

      // With market rules the value is parsed as a price; otherwise Log.parseDouble is used.
      double value = (aMarketRules == null) ? Log.parseDouble(arr[1]) : aMarketRules.parsePrice(arr[1]);
      String date=arr[2];

      // help events for the given date, sorted for display
      SortedTreeList events = new SortedTreeList(new HelpEventComparator());
      // set when events other than splits match the date
      boolean otherEvents=false;
      // extra factor, which should be applied to help text
      double textFactor = 1;
      
      CalendarWrapper cal = new CalendarWrapper();
      cal.setTimeZone(TimeZones.DEFAULT);
      
      if(aData.getDateEvents() != null && aData.getDateEvents().size() > 0 )
      {
        for(int i=0; i < aData.getDateEvents().size(); i++)
          if(Log.isNotNull(aData.getDateEvents().get(i).getDate()))
          {
            if(HistoryData.isSameDate(aData.getDateEvents().get(i).getDate(), date))
            {
              // Date events have no value of their own, so they are added with Log.NO_VALUE.
              events.add(new LabeledItem(new HdsContractEvent(aData.getDateEvents().get(i).getDate(), Log.NO_VALUE), TagType.DATE_EVENT.getText()));

              otherEvents=true;
            }
          }
      }

      if(aData.getSplitEvents() != null && aData.getSplitEvents().size() > 0 )
      {
        for(int i=0; i < aData.getSplitEvents().size(); i++)
        {
          HdsContractEvent e = aData.getSplitEvents().get(i).getEvent();

          cal.setTimeInMillis(e.getTime());
          String myDate = cal.getDateString();
          
          if(Log.isNotNull(myDate))
          {
            if(HistoryData.isSameDate(myDate, date))
            {
              // Each split on the date multiplies textFactor by its ratio, or by the reciprocal
              // when the adjustment is reversed: a ratio of 2 gives 2, or 0.5 when reversed.
              if(Log.isDefined(e.getValue()))
              {
                // A whole ratio prints without decimals, so 2.0 becomes "1:2" and is labelled a
                // split; a ratio of 1 or less, such as 0.5, is labelled a reverse split.
                String ratio = ((int) e.getValue() == e.getValue()) ? String.valueOf((int) e.getValue()) : String.valueOf(e.getValue());
                events.add(new LabeledItem(e, "1:"+ratio+" " + (e.getValue() > 1 ? TagType.SPLIT.getText() : TagType.REVERSE_SPLIT.getText()))); 
                // a split on the help date scales the value shown in the help text
                textFactor = textFactor * (aType.contractAdjustmentIsReversed() ? (1.0/e.getValue()) : e.getValue());
              }
              else
              {
                events.add(new LabeledItem(e, TagType.SPLIT.getText()));
              }
            }
          }
        }
      }

      if(aData.getValueEvents() != null && aData.getValueEvents().size() > 0)
      {
        for(int i=0; i < aData.getValueEvents().size(); i++)
        {
          HdsContractEvent e = aData.getValueEvents().get(i).getEvent();

          cal.setTimeInMillis(e.getTime());
          String myDate = cal.getDateString();

          if(Log.isNotNull(myDate))
          {
            if(HistoryData.isSameDate(myDate, date))
            {
              if(Log.isDefined(e.getValue()))
              {
                events.add(new LabeledItem(e, e.getValue() + " " + TagType.VALUE_EVENT.getText()));
              }
              else
              {
                events.add(new LabeledItem(e, TagType.VALUE_EVENT.getText()));
              }
              otherEvents=true;
            }
          }
        }
      }
      
      if(aData.getOtherValueEvents() != null && aData.getOtherValueEvents().size() > 0)
      {
        for(int i=0; i < aData.getOtherValueEvents().size(); i++)
        {
          HdsContractEvent e = aData.getOtherValueEvents().get(i).getEvent();

          cal.setTimeInMillis(e.getTime());
          String myDate = cal.getDateString();
          
          if(Log.isNotNull(myDate))
          {
            if(HistoryData.isSameDate(myDate, date))
            {
              if(Log.isDefined(e.getValue()))
              {
                events.add(new LabeledItem(e, e.getValue() + " " + TagType.OTHER_VALUE_EVENT.getText()));
              }
              else
              {
                events.add(new LabeledItem(e, TagType.OTHER_VALUE_EVENT.getText()));
              }
              otherEvents=true;
            }
          }
        }
      }

      // Any event other than a split on the date resets the factor, so scaling applies only when
      // splits alone fall on that day.
      if(otherEvents)
        textFactor = 1;
      
      // events.getList() is in HelpEventComparator order, so the help text lists the events in
      // that order.
      aTable.appendRaw(HistoryData.buildHelpText(events.getList(), value, textFactor, aMarketRules, aTagDescription, aType));
    }
    else
      Log.error("Unexpected HelpID:"+aHelpId);
  }
}
