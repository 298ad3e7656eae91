package feature.company.fundamentals.data.common;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The TotalSharesHolders element of a CoGeneralInfo section: the number of shareholders of record,
 * its text, and the date it was counted, its Date attribute.
 */
public class ShareholderCount
{
   private final String      value;
   private final String      date;

   /** The element's text. */
   public String getValue() {
      return value;
   }

   public String getDate() {
      return date;
   }

   public ShareholderCount(Element _elmnt)
   {
      value = Util.getText(_elmnt);
      date = Util.getAttribute(_elmnt, "Date");
   }
}
