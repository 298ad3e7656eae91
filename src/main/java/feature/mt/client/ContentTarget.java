package feature.mt.client;

import java.util.List;

import feature.mt.NewsTarget;

/**
 * A view of the news contents that a query found: given the query's key and the contents' ids.
 */
public interface ContentTarget extends NewsTarget
{
   void showContent( String key, List<String> ids );
}
