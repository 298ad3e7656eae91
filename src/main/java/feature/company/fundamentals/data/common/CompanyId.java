package feature.company.fundamentals.data.common;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One CoID entry: its Type attribute and the id, its text.
 */
public class CompanyId
{
   private final String      type;
   private final String      text;

   public String getType() {
      return type;
   }

   /** The element's text. */
   public String getText() {
      return text;
   }

   public CompanyId(Element _elmnt)
   {
      type = Util.getAttribute(_elmnt, "Type");
      text = Util.getText(_elmnt);
   }
}
