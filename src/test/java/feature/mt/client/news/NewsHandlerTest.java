package feature.mt.client.news;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.mt.NewsDispatcher;
import feature.mt.NewsTarget;
import feature.mt.client.ContentTarget;
import feature.mt.client.rss.ArticleTarget;
import feature.mt.client.rss.RssFeedTarget;
import feature.mt.shared.reuters.ArticleEntries;
import feature.mt.shared.reuters.ReutersQuery;
import feature.mt.shared.reuters.ReutersResult;

import jclient.ClientApp;

import trader.common.tag.TagType;

class NewsHandlerTest
{
   private final List<NewsTarget> done = new ArrayList<NewsTarget>();
   private final List<Object> shown = new ArrayList<Object>();
   private final NewsDispatcher dispatcher = done::add;

   /** Shows what it is given in the order it comes. */
   private class View implements ArticleTarget, RssFeedTarget, ContentTarget
   {
      @Override
      public void showError( String error ) { shown.add( "error " + error ); }

      @Override
      public void setArticle( ArticleEntries article ) { shown.add( article ); }

      @Override
      public void showHeadlines( ReutersResult result ) { shown.add( result ); }

      @Override
      public void showContent( String key, List<String> ids ) { shown.add( key + "=" + ids ); }
   }

   @BeforeEach
   void createApp()
   {
      ClientApp.create();
   }

   private static NewsReply reply( String... entries )
   {
      final Properties properties = new Properties();
      for( int i = 0; i < entries.length; i += 2 )
         properties.setProperty( entries[i], entries[i + 1] );
      return () -> properties.isEmpty() ? NewsHandler.emptyProperties : properties;
   }

   private static void flushEvents() throws Exception
   {
      SwingUtilities.invokeAndWait( () -> { } );
   }

   @Test
   void articleReachesItsTargetAndFailuresAreShownLater() throws Exception
   {
      View view = new View();
      ArticleNewsHandler handler = new ArticleNewsHandler( dispatcher, view );

      handler.onResponse( reply( "h", "Headline", "b", "Body" ) );
      assertEquals( 1, shown.size() );
      assertEquals( "Body", ( (ArticleEntries) shown.get( 0 ) ).getProperty( "b" ) );

      handler.onResponse( reply() );
      handler.onResponse( reply( "b", "Body" ) );
      handler.onError( "timeout" );
      flushEvents();
      assertEquals( Arrays.asList( shown.get( 0 ), "error " + TagType.NO_DATA.getText(),
            "error No article was retrieved", "error timeout" ), shown );
      assertEquals( Arrays.asList( view, view, view, view ), done );
   }

   @Test
   void feedHeadlinesOrTheServersErrorCode() throws Exception
   {
      View view = new View();
      RssNewsHandler handler = new RssNewsHandler( dispatcher, view );

      handler.onResponse( reply( "t1", "First" ) );
      handler.onResponse( reply( "error_code", "denied", "t1", "First" ) );
      flushEvents();

      assertEquals( 2, shown.size() );
      assertEquals( "First", ( (ReutersResult) shown.get( 0 ) ).getProperty( "t1" ) );
      assertEquals( "error denied", shown.get( 1 ) );
   }

   @Test
   void contentIdsAreShownUnderTheQueryKey() throws Exception
   {
      View view = new View();
      ContentNewsHandler handler = new ContentNewsHandler( dispatcher, new ReutersQuery( "IBM" ), view );

      handler.onResponse( reply( "content", "n1,n2" ) );
      handler.onResponse( reply( "other", "x" ) );
      flushEvents();

      // the content is shown on the event thread, the malformed reply at once: either may come first
      assertEquals( new HashSet<Object>( Arrays.asList( "error Invalid response", "IBM=[n1, n2]" ) ), new HashSet<Object>( shown ) );
      assertEquals( 2, shown.size() );
   }
}
