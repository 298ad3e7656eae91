package feature.mt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.mt.shared.reuters.ArticleEntries;

/**
 * What a news window shows of an article: its title over rows of named values.
 */
public class ContentTable
{
   /** The entry of an article that holds its title. */
   public static final String TITLE_PROPERTY = "headline";

   private final String title;
   private final List<String[]> rows = new ArrayList<String[]>();

   public ContentTable( String title )
   {
      this.title = title == null ? "" : title;
   }

   /** The table of the article of the source: its title, no rows. */
   public static ContentTable of( ContentSource source )
   {
      ArticleEntries article = source == null ? null : source.getArticle();
      return new ContentTable( article == null ? null : article.getProperty( TITLE_PROPERTY ) );
   }

   public String getTitle()
   {
      return title;
   }

   public void addRow( String name, String value )
   {
      rows.add( new String[] { name, value } );
   }

   public List<String[]> getRows()
   {
      return Collections.unmodifiableList( rows );
   }
}
