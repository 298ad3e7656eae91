package feature.company.fundamentals.data.snapshot;

/**
 * A related link of a company: the address of one of its web sites, titled with the site's
 * category.
 */
public class Link
{
   private final String      url;
   private final String      title;

   public String getUrl() {
      return url;
   }

   public String getTitle() {
      return title;
   }

   public Link(WebSite _site)
   {
      url = _site.getText() == null ? null : _site.getText().trim();
      title = _site.getMainCategory();
   }
}
