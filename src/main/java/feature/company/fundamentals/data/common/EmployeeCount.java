package feature.company.fundamentals.data.common;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The Employees element of a CoGeneralInfo section: the number of employees, its text, and the
 * date it was counted, its LastUpdated attribute.
 */
public class EmployeeCount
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

   public EmployeeCount(Element _elmnt)
   {
      value = Util.getText(_elmnt);
      date = Util.getAttribute(_elmnt, "LastUpdated");
   }
}
