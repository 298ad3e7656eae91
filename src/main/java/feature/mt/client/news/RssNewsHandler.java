/*
 * Handles an RSS feed reply: it marks the request done, reports NO_DATA for an empty reply, and
 * otherwise passes the properties to NewsResults to publish to the feed target.
 */
package feature.mt.client.news;

import feature.mt.NewsDispatcher;
import feature.mt.client.rss.RssFeedTarget;

import java.util.Properties;

import trader.common.tag.TagType;

public class RssNewsHandler extends NewsHandler<RssFeedTarget>
{
   public RssNewsHandler(NewsDispatcher dispatcher, RssFeedTarget target )
   {
      super( dispatcher, target );
   }

   @Override
   public void handleResponse( final NewsReply response )
   {
      super.handleResponse( response );
      Properties properties  = response.getProperties();
      // This is an identity check against the empty sentinel. Any other map, including one with an
      // error_code, is passed on unchanged.
      if ( properties == emptyProperties )
      {
          reportError( getTarget(), TagType.NO_DATA.getText() );
          return;
      }

      feature.mt.client.NewsResults.publishFeed( properties, getTarget() );
   }
}
