package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One street address line: its line number attribute and its text.
 */
public class StreetAddress
{
   private final String      line;
   private final String      text;

   public String getLine() {
      return line;
   }

   /** The element's text. */
   public String getText() {
      return text;
   }

   public StreetAddress(Element _elmnt)
   {
      line = Util.getAttribute(_elmnt, "line");
      text = Util.getText(_elmnt);
   }
}
