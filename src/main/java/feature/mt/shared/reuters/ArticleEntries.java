package feature.mt.shared.reuters;

import java.util.Properties;

/**
 * One news article as the server answered it, by the names of its entries; the "h" entry is there
 * whenever an article came back.
 */
public class ArticleEntries
{
   private final Properties entries = new Properties();

   private ArticleEntries()
   {
   }

   public static ArticleEntries fromProperties( Properties properties )
   {
      ArticleEntries article = new ArticleEntries();
      article.entries.putAll( properties );
      return article;
   }

   /** The entry of the name; null when the article has none. */
   public String getProperty( String name )
   {
      return entries.getProperty( name );
   }
}
