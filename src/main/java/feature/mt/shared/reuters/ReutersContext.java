package feature.mt.shared.reuters;

/**
 * A link in a news article that the user followed: where it leads.
 */
public class ReutersContext
{
   private final String link;

   public ReutersContext( String link )
   {
      this.link = link;
   }

   public String getLink()
   {
      return link;
   }
}
