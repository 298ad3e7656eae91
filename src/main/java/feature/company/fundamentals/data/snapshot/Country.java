package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The country of a contactInfo: its code attribute and the country's name, its text.
 */
public class Country
{
   private final String      code;
   private final String      name;

   public String getCode() {
      return code;
   }

   public String getName() {
      return name;
   }

   public Country(Element _elmnt)
   {
      code = Util.getAttribute(_elmnt, "code");
      name = Util.getText(_elmnt);
   }
}
