package feature.mt.client;

import feature.mt.client.news.NewsHandler;
import feature.mt.client.news.NewsReply;
import feature.mt.client.news.NewsResponse;

import jfix.FixWriter;

import rallero.paced.PacedHMDSConnectionMgr;

import solleza.xml.Query;
import solleza.xml.QueryResponse;

/**
 * Sends the news requests to the historical data service: the query names the symbol and the
 * data type NEWS, with the request's encoded properties in 6118; the answer's 6118 holds the
 * encoded body that a NewsResponse reads, as if the service had answered it with code 200.
 */
public class NewsQueryManager extends PacedHMDSConnectionMgr<NewsRequest, QueryResponse, NewsReply>
{
   /** How long a news request waits for its answer before its views are told "Timeout". */
   private static final long TIMEOUT_MS = 30000;

   public NewsQueryManager()
   {
      super( TIMEOUT_MS );
   }

   /** Asks for the request's news; the handler gets the answer, or why none came. */
   public void send( NewsRequest request, NewsHandler<?> handler )
   {
      request( request, handler );
   }

   @Override
   protected NewsReply emptyResult()
   {
      return NewsResponse.instance;
   }

   @Override
   protected NewsReply parseResponse( NewsRequest request, QueryResponse response, byte[] payload )
   {
      NewsResponse reply = new NewsResponse();
      reply.handleResponse( "200", payload == null ? new byte[0] : payload );
      return reply;
   }

   @Override
   protected QueryResponse newResponse()
   {
      return new QueryResponse();
   }

   @Override
   protected void appendFields( StringBuilder sb, Query query )
   {
      if ( query instanceof NewsHMDSQuery )
      {
         NewsHMDSQuery news = (NewsHMDSQuery) query;
         FixWriter.appendField( sb, 55, news.getSymbol() );
         FixWriter.appendField( sb, 6117, news.getType() );
         FixWriter.appendField( sb, 6118, news.getProperties() );
      }
   }
}
