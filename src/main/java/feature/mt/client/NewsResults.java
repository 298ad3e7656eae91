package feature.mt.client;

import java.util.List;
import java.util.Properties;

import feature.mt.client.news.NewsHandler;
import feature.mt.client.rss.RssFeedTarget;

import jclient.ClientApp;

/**
 * Hands the answers to news requests on to the views that asked, on the event thread.
 */
public final class NewsResults
{
   private NewsResults()
   {
   }

   /**
    * The headlines of a feed: an error code in the answer is shown as the error instead.
    */
   public static void publishFeed( Properties properties, RssFeedTarget target )
   {
      NewsHandler.publishResult( target, properties );
   }

   public static void publishContent( final ContentTarget target, final String key, final List<String> ids )
   {
      ClientApp.getInstance().runLater( new Runnable()
      {
         @Override
         public void run()
         {
            target.showContent( key, ids );
         }
      } );
   }
}
