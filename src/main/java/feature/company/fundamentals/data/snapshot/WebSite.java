package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One web site of a company: its mainCategory attribute and the address, its text.
 */
public class WebSite
{
   private final String      mainCategory;
   private final String      text;

   public String getMainCategory() {
      return mainCategory;
   }

   /** The element's text. */
   public String getText() {
      return text;
   }

   public WebSite(String _mainCategory, String _text)
   {
      mainCategory = _mainCategory;
      text = _text;
   }

   public WebSite(Element _elmnt)
   {
      mainCategory = Util.getAttribute(_elmnt, "mainCategory");
      text = Util.getText(_elmnt);
   }
}
