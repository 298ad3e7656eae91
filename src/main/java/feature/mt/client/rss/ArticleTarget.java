package feature.mt.client.rss;

import feature.mt.NewsTarget;
import feature.mt.shared.reuters.MarkerStatusCell;

/**
 * A view of one news article: given the article once it has come.
 */
public interface ArticleTarget extends NewsTarget
{
   void setArticle( MarkerStatusCell article );
}
