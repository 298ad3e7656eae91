/*
 * Handles an article reply: it marks the request done, then either reports an error to the target
 * or builds an ArticleEntries and hands it over.
 */
package feature.mt.client.news;

import feature.mt.NewsDispatcher;
import feature.mt.client.rss.ArticleTarget;
import feature.mt.shared.reuters.ArticleEntries;

import java.util.Properties;

import trader.common.tag.TagType;

public class ArticleNewsHandler extends NewsHandler<ArticleTarget>
{
   public ArticleNewsHandler( NewsDispatcher dispatcher, ArticleTarget target )
   {
      super( dispatcher, target );
   }

   @Override
   public void handleResponse( final NewsReply response )
   {
      // Notifies the dispatcher first, so the request is finished even when an error is reported
      // below.
      super.handleResponse( response );
      Properties properties  = response.getProperties();
      // This is an identity check against the shared empty sentinel, which NewsResponse returns
      // when no properties were loaded.
      if ( properties == emptyProperties )
      {
         reportError( getTarget(), TagType.NO_DATA.getText() );
         return;
      }
      
      if( properties.containsKey( "error_code" ) )
      {
         reportError( getTarget(), properties.getProperty( "error_code" ) );
         return;
      }
      
      // A reply without the "h" key is treated as having no article.
      if( !properties.containsKey( "h" ) )
      {
         reportError( getTarget(), "No article was retrieved" );
         return;
      }

      ArticleEntries article = ArticleEntries.fromProperties( properties );
      getTarget().setArticle( article );
   }
}
