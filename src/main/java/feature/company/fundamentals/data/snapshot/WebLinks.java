/*
 * Reads a web links block: every webSite element becomes a WebSite, and the first eMail element,
 * if any, becomes the email entry. getLinks and getHomePage build their results from the stored
 * sites without changing them.
 */
package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WebLinks
{
   private final String              lastUpdated;
   private final WebSiteList       webSites       = new WebSiteList();
   private final EMail               email;

   private static final String HOME_PAGE = "Home Page";

   public String getLastUpdated() {
      return lastUpdated;
   }

   public WebSiteList getWebSites() {
      return webSites;
   }

   public EMail getEmail() {
      return email;
   }

   /** The web sites as related links, in document order. */
   public LinkList getLinks() {
      LinkList _links = new LinkList();
      for (WebSite _site : webSites)
         _links.add(new Link(_site));
      return _links;
   }

   /** The web site of the "Home Page" category; one without text when there is none. */
   public WebSite getHomePage() {
      // Returns the first site whose main category equals "Home Page" exactly, case included. With
      // no match, a new placeholder is built on every call, so callers never get null.
      for (WebSite _site : webSites)
         if (HOME_PAGE.equals(_site.getMainCategory()))
            return _site;
      return new WebSite(HOME_PAGE, null);
   }

   public WebLinks(Element _elmnt)
   {
      lastUpdated = Util.getAttribute(_elmnt, "lastUpdated");

      NodeList _webSites = _elmnt.getElementsByTagName("webSite");
      for (int _i = 0; _i < _webSites.getLength(); ++_i)
         webSites.add(new WebSite((Element)_webSites.item(_i)));

      NodeList _email = _elmnt.getElementsByTagName("eMail");
      // Only the first eMail descendant is kept, and without one getEmail returns null.
      email = _email.getLength() == 0 ? null : new EMail((Element)_email.item(0));
   }
}
