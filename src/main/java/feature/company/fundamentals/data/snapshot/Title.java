package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * An officer's title: its ID attribute and the title, its text.
 */
public class Title
{
   private final String      id;
   private final String      text;

   public String getId() {
      return id;
   }

   /** The element's text. */
   public String getText() {
      return text;
   }

   public Title(Element _elmnt)
   {
      id = Util.getAttribute(_elmnt, "ID");
      text = Util.getText(_elmnt);
   }
}
