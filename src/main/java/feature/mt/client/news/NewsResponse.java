/*
 * Turns a raw response code and body into news properties. A 200 body is decoded, its last two
 * bytes are dropped, and the first zip entry is loaded as a properties file. Failures are stored
 * under the "error_code" key. Handlers then read getProperties, which returns the shared empty
 * sentinel when nothing was stored.
 */
package feature.mt.client.news;

import feature.adjustments.ResponseHandler;
import feature.mt.shared.ByteCodec;

import java.io.ByteArrayInputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jutils.Log;

import trader.common.tag.TagType;

public class NewsResponse implements NewsReply, ResponseHandler
{
   /**
    * Shared instance; its map is never cleared here, so each handleResponse call adds to the same
    * properties.
    */
   public static NewsResponse    instance       = new NewsResponse();
   
   private final Properties      properties     = new Properties();
   
   @Override
   public Properties getProperties()
   {
      // Returning the sentinel lets handlers detect an empty reply with an identity check.
      return properties.size() == 0 ?
         NewsHandler.emptyProperties : properties;
   }
   
   public static boolean isSharedInstance( NewsReply reply )
   {
      return reply == null || reply == instance;
   }
   
   @Override
   public void handleResponse( String code, byte[] body )
   {
      try
      {  
         // A non-numeric code becomes 500 and so falls to the default branch, giving
         // REQUEST_FAILED.
         int responceCode;
         try
         {
            responceCode = Integer.parseInt( code );
         } catch( Exception e )
         {
            responceCode = 500;
            Log.error( "Error parsing responce code from " + code );
         }

         switch( responceCode )
         {
            case 200:
               if( body.length > 0 )
               {
                  byte[] expanded = ByteCodec.decode( body );
                  if( expanded.length > 0 )
                  {
                     // the last two bytes are left out of the archive
                     ByteArrayInputStream bis = new ByteArrayInputStream( expanded, 0, expanded.length - 2 );
                     ZipInputStream zis = new ZipInputStream( bis );
                     try
                     {
                        // Only the first entry is read, and load reads from that entry's stream.
                        // An archive with no entries becomes NO_DATA.
                        ZipEntry ze = zis.getNextEntry();
                        if( ze == null )
                        {
                            properties.put( "error_code", TagType.NO_DATA.getText() );
                        }
                        else
                           properties.load( zis );                  
                     }
                     finally
                     {
                        zis.close();
                     }
                  }
                  else
                  {
                     properties.put( "error_code", TagType.NO_DATA.getText() );
                  }
               }
               else
               {  // Empty data returned
                  properties.put( "error_code", TagType.NO_DATA.getText() );
               }
               break;
            case 403:
               // A 403 adds nothing, so if the map is still empty, handlers receive the sentinel
               // and report NO_DATA.
               break;
            default:
               properties.put( "error_code", TagType.REQUEST_FAILED.getText() );
         }
      } catch( Exception x )
      {
         Log.error( x.getMessage() );
         properties.put( "error_code", x.getMessage() != null ? x.getMessage() : x.toString() );
      }
   }
}
