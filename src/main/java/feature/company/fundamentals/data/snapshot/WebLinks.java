package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Web section: every webSite descendant becomes an entry, while only the first eMail is kept.
 */
public class WebLinks
{
   private final String              lastUpdated;
   private final WebSiteList       webSites       = new WebSiteList();
   private final EMail               email;

   public String getLastUpdated() {
      return lastUpdated;
   }

   public WebSiteList getWebSites() {
      return webSites;
   }

   public EMail getEmail() {
      return email;
   }

   public WebLinks(Element _elmnt)
   {
      lastUpdated = Util.getAttribute(_elmnt, "lastUpdated");

      NodeList _webSites = _elmnt.getElementsByTagName("webSite");
      for (int _i = 0; _i < _webSites.getLength(); ++_i)
         webSites.add(new WebSite((Element)_webSites.item(_i)));

      NodeList _email = _elmnt.getElementsByTagName("eMail");
      // Null when there is no eMail element, unlike the website list, which is merely empty.
      email = _email.getLength() == 0 ? null : new EMail((Element)_email.item(0));
   }
}
