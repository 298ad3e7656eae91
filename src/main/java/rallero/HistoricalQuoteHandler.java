package rallero;

import jconnection.feed.FeedSink;

/**
 * The quote handler of a historical data farm's session.
 */
class HistoricalQuoteHandler extends QuoteHandler {
   HistoricalQuoteHandler(int reqId, String farm, Object context, FeedSink feed, FarmSession session) {
      super(reqId, farm, context, feed, session);
   }
}
