package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One Text section of a snapshot (such as the business summary): its Type attribute and its text.
 */
public class Text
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

   public Text(Element _elmnt)
   {
      type = Util.getAttribute(_elmnt, "Type");
      text = Util.getText(_elmnt);
   }
}
