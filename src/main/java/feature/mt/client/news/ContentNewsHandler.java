/*
 * Handles a content reply. It reports missing data through the deferred error path, shows other
 * errors directly on the target, and otherwise publishes the comma-separated content under the
 * query's key.
 */
package feature.mt.client.news;

import feature.mt.NewsDispatcher;
import feature.mt.client.ContentTarget;
import feature.mt.shared.reuters.ReutersQuery;

import java.util.Arrays;
import java.util.Properties;

import jutils.Log;

import trader.common.tag.TagType;

public class ContentNewsHandler extends NewsHandler<ContentTarget>
{
   private ReutersQuery reuters;
   
   public ContentNewsHandler( NewsDispatcher dispatcher, ReutersQuery reuters, ContentTarget target )
   {
      super( dispatcher, target  );
      this.reuters = reuters;
   }

   @Override
   public void handleResponse( final NewsReply response )
   {
      super.handleResponse( response );
      Properties properties  = response.getProperties();
      if ( properties == emptyProperties )
      {
          // Only this case goes through reportError's deferred task; the other failures call
          // showError immediately.
          reportError( getTarget(), TagType.NO_DATA.getText() );
      }
      else
         if( properties != null && properties.containsKey( "error_code" ) )
         {
             getTarget().showError( properties.getProperty( "error_code" ) );
         }
         else
            if( properties == null )
               getTarget().showError( "Invalid response" );
            else
               if( !properties.containsKey( "content") )
                  getTarget().showError( "Invalid response" );
               else
                  feature.mt.client.NewsResults.publishContent( getTarget(),
                        reuters.getKey(),
                        Arrays.asList( Log.split(
                              properties.getProperty( "content" ), "," ) ) );
   }
}
