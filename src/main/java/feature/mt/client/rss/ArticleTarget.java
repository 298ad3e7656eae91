package feature.mt.client.rss;

import feature.mt.NewsTarget;
import feature.mt.shared.reuters.ArticleEntries;

/**
 * A view of one news article: given the article once it has come.
 */
public interface ArticleTarget extends NewsTarget
{
   void setArticle( ArticleEntries article );
}
