package rallero;

import jconnection.feed.FeedSink;

/**
 * The quote handler of a security definition farm's session.
 */
class SecDefQuoteHandler extends QuoteHandler {
   SecDefQuoteHandler(int reqId, String farm, Object context, FeedSink feed, FarmSession session) {
      super(reqId, farm, context, feed, session);
   }
}
