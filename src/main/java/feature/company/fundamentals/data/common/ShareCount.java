package feature.company.fundamentals.data.common;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The SharesOut element of a CoGeneralInfo section: the shares outstanding, its text, the shares
 * in free float, its TotalFloat attribute, and the date they were counted, its Date attribute.
 */
public class ShareCount
{
   private final String      outstanding;
   private final String      free;
   private final String      date;

   /** The element's text. */
   public String getOutstanding() {
      return outstanding;
   }

   public String getFloat() {
      return free;
   }

   public String getDate() {
      return date;
   }

   public ShareCount(Element _elmnt)
   {
      outstanding = Util.getText(_elmnt);
      free = Util.getAttribute(_elmnt, "TotalFloat");
      date = Util.getAttribute(_elmnt, "Date");
   }
}
