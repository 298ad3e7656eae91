package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One industry of a peerInfo: its type attribute (the classification scheme) and the industry name, its text.
 */
public class Industry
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

   public Industry(Element _elmnt)
   {
      type = Util.getAttribute(_elmnt, "type");
      text = Util.getText(_elmnt);
   }
}
