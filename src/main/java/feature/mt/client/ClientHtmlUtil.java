package feature.mt.client;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jutils.Log;

/** HTML of news text as the client shows it: checks that tags are balanced, closes the open ones, and gives plain text */
public class ClientHtmlUtil
{
   private static final Pattern TAG = Pattern.compile( "<(/?)([A-Za-z][A-Za-z0-9]*)[^>]*?(/?)>" );
   /** Elements that never have a closing tag. */
   private static final Set<String> VOID_TAGS = new HashSet<String>( Arrays.asList(
         "br", "hr", "img", "input", "meta", "link", "area", "base", "col", "param", "wbr" ) );

   private ClientHtmlUtil()
   {
   }

   /** True when every opened element is closed, in order. */
   public static boolean isValidHtml( final String html )
   {
      if ( html == null )
      {
         return false;
      }
      final Deque<String> open = new ArrayDeque<String>();
      final Matcher m = TAG.matcher( html );
      while ( m.find() )
      {
         final String name = m.group( 2 ).toLowerCase( Locale.ENGLISH );
         if ( VOID_TAGS.contains( name ) || m.group( 3 ).length() > 0 )
         {
            continue;
         }
         if ( m.group( 1 ).length() == 0 )
         {
            open.push( name );
         }
         else if ( open.isEmpty() || !open.pop().equals( name ) )
         {
            return false;
         }
      }
      return open.isEmpty();
   }

   /** Drops closing tags that close nothing and closes the elements left open, innermost first. */
   public static String fixHtml( final String html )
   {
      if ( html == null )
      {
         return null;
      }
      final Deque<String> open = new ArrayDeque<String>();
      final StringBuilder sb = new StringBuilder( html.length() + 32 );
      final Matcher m = TAG.matcher( html );
      int last = 0;
      while ( m.find() )
      {
         sb.append( html, last, m.start() );
         last = m.end();
         final String name = m.group( 2 ).toLowerCase( Locale.ENGLISH );
         if ( VOID_TAGS.contains( name ) || m.group( 3 ).length() > 0 )
         {
            sb.append( m.group() );
         }
         else if ( m.group( 1 ).length() == 0 )
         {
            open.push( name );
            sb.append( m.group() );
         }
         else if ( open.contains( name ) )
         {
            // Closes the elements opened inside this one first.
            while ( !open.isEmpty() )
            {
               final String top = open.pop();
               sb.append( "</" ).append( top ).append( '>' );
               if ( top.equals( name ) )
               {
                  break;
               }
            }
         }
      }
      sb.append( html, last, html.length() );
      while ( !open.isEmpty() )
      {
         sb.append( "</" ).append( open.pop() ).append( '>' );
      }
      return sb.toString();
   }

   /** The text without its tags, with the common entities replaced by their characters. */
   public static String toPlainText( final String html )
   {
      return Log.stripHtml( html ).replace( "&nbsp;", " " ).replace( "&lt;", "<" ).replace( "&gt;", ">" )
            .replace( "&quot;", "\"" ).replace( "&#39;", "'" ).replace( "&amp;", "&" ).trim();
   }
}
