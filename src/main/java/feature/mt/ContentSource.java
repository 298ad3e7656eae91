package feature.mt;

import feature.mt.shared.reuters.MarkerStatusCell;

/**
 * The content of a news article as the news service gave it: the article's entries.
 */
public class ContentSource
{
   private final MarkerStatusCell article;

   public ContentSource( MarkerStatusCell article )
   {
      this.article = article;
   }

   public MarkerStatusCell getArticle()
   {
      return article;
   }
}
