package feature.mt;

import feature.mt.shared.reuters.ArticleEntries;

/**
 * The content of a news article as the news service gave it: the article's entries.
 */
public class ContentSource
{
   private final ArticleEntries article;

   public ContentSource( ArticleEntries article )
   {
      this.article = article;
   }

   public ArticleEntries getArticle()
   {
      return article;
   }
}
