/*
 * Base callback for news replies. Both success and failure first tell the dispatcher the target's
 * request is done; subclasses then interpret the reply properties. Failures reach the target
 * through a RequestFailureTask, and headline results through a HeadlineResult, both passed to the
 * client's runLater.
 */
package feature.mt.client.news;

import feature.mt.NewsDispatcher;
import feature.mt.NewsTarget;
import feature.mt.client.rss.HeadlineTarget;
import feature.mt.shared.reuters.ReutersResult;

import feature.rss.ContentWriter;

import java.util.Properties;

import jclient.ClientApp;

import rallero.paced.ClientCallback;

import jutils.Log;

public abstract class NewsHandler<E extends NewsTarget> implements ClientCallback<NewsReply>
{
   private static final ReutersResult reutersFormatter = new ReutersResult();
   /**
    * This is a shared sentinel for "no properties", and callers compare against it by identity.
    * Adding entries to it would make every empty reply look non-empty.
    */
   public static final Properties   emptyProperties = new Properties();
   private final NewsDispatcher     dispatcher;
   private final E                  target;
   
   public E getTarget()
   {
      return target;
   }

   public static ClientApp getClient()
   {
      return  ClientApp.getInstance();
   }
   
   public static ContentWriter getRss()
   {
      return getClient().getNewsManager().getContentWriter();
   }

   public NewsHandler( NewsDispatcher dispatcher, E target )
   {
      this.dispatcher = dispatcher;
      this.target = target;
   }

   @Override
   public void onResponse( final NewsReply response )
   {
      handleResponse( response );
   }

   @Override
   public void handleResponse( final NewsReply response )
   {
      dispatcher.requestDone( target );
   }

   public boolean isSupported()
   {
      return getRss().getSettings().isEnabled();
   }
   
   @Override
   public void onError( final String error )
   {
      handleError( error );
   }

   @Override
   public void handleError( final String error )
   {
      // Done before reporting, so the dispatcher is released even if reporting fails.
      dispatcher.requestDone( target );
      if( Log.isDebugEnabled() )
         Log.debug( "NewsHMDS request failed: " + error );
      reportError( target, error );
   }

   public static void reportError( NewsTarget client, final String error )
   {
      getClient().runLater(  new RequestFailureTask( client, error ) );
   }
   
   /**
    * There are four outcomes: an error_code is reported as a failure, a null map gives a null
    * result, the empty sentinel gives the shared default ReutersResult, and anything else is
    * parsed.
    */
   public static void publishResult( HeadlineTarget client, final Properties properties )
   {
      if( properties != null )
         if( properties.containsKey( "error_code" ) )
         {
            reportError( client, properties.getProperty( "error_code" ) );
            return;
         }
      
      ReutersResult result = null;
      if( properties == null )
         result = null;
      else
         if( properties == emptyProperties )
            result = reutersFormatter;
         else
            result = ReutersResult.parse(properties);
      
      getClient().runLater( new HeadlineResult( client, result ) );
   }

}
