/*
 * Identifies one news request by its properties and builds the query and cancel messages for it.
 * The properties are serialized once, and that string drives hashCode and equals, so requests with
 * identical content collapse into one key. A request id is created lazily from a static counter
 * and reused, so the cancel message names the same id as the query.
 */
package feature.mt.client;

import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.RequestId;

import java.net.URLEncoder;
import java.util.Properties;
import java.util.StringTokenizer;

import jfix.SecurityType;

import rallero.HmdsRequestType;

import rallero.paced.QueryKey;

import jutils.Log;

/**
* The key to representing a particular news request. 
*/
public class NewsRequest implements QueryKey
  {	
      /**
       * Shared by all instances and incremented only when an instance first needs a request id.
       */
      private static int    requestCount    = 0;
      private RequestId     query;
      private final Properties  properties;
      /**
       * Fixed at construction, so later changes to the Properties object do not change this key's
       * identity.
       */
      private final String  encodedProperties;

      public NewsRequest( Properties properties )
      {
         this.properties        = properties;
         this.encodedProperties = serialize( this.properties );      
      }

      /* (non-Javadoc)
       * @see java.lang.Object#hashCode()
       */
      @Override
      public int hashCode()
      {
          return encodedProperties.hashCode();
      }
      
      

      /* (non-Javadoc)
       * @see java.lang.Object#equals(java.lang.Object)
       */
      @Override
      public boolean equals( Object obj )
      {
    	  if ( this == obj ) return true;
    	  if (obj == null ) return false;
    	  if (getClass() != obj.getClass()) return false;
    	  NewsRequest other = (NewsRequest) obj;
    	  return Log.areEqual(encodedProperties, other.encodedProperties);
      }

      
     /*
      (non-Javadoc)
     * @see rallero.paced.QueryKey#copy()
     */
    @Override
    public QueryKey copy()
    {
    	// The copy shares the same Properties object but gets its own request id when first used.
    	return new NewsRequest( properties );
    }

    /* (non-Javadoc)
     * @see rallero.paced.QueryKey#createQuery()
     */
    @Override
    public Query createQuery()
      {
         String properties;
         try
           {  
              // Commas become '*' before UTF-8 URL encoding. If encoding fails, the query carries
              // an empty parameter string.
              properties = URLEncoder.encode( this.encodedProperties.replace(',', '*'), "UTF-8" );
           } catch ( Exception e )
           {
              properties = "";
           }
         NewsHMDSQuery query = new NewsHMDSQuery( properties );
         query.setSymbol( "*" );
         query.setSecurityType( SecurityType.DEFAULT );
         query.setType( "NEWS" );
         query.setRequestId( getQuery() );
         return query;
      }


      /**
       * Builds the id as counter-cmd, for example "3-headlines" for the third id created. A
       * missing cmd property produces "3-null".
       */
      private RequestId getQuery() {
    	  if( query == null )
          {
    		 requestCount++;
             query = new RequestId( requestCount + "-" + properties.getProperty( "cmd" ),
                   "NewsQuery", 0 );
          }
          return query;
	}

	@Override
	public CancelQuery createCancelQuery()
      {
         // Reuses the id from createQuery so the cancel message targets that request.
         return new solleza.xml.CancelQuery( getQuery().toString(), HmdsRequestType.NEWS_CANCEL );
      }
         
      
      /* (non-Javadoc)
     * @see rallero.paced.QueryKey#isPersistent()
     */
    @Override
    public boolean isPersistent()
    {
    	return false;
    }

   
    /**
       * Serializes properties object into a parameter string.
       * <p>
       * Resulting string consists of a sequence of NVPs where Name and Value are separated with a {@code '='}
       * character, and Value is enclosed in quotes. Backslash is used as an escaping character.
       * </p>
       */
      public static String serialize( Properties properties )
      {
         // For properties cmd=a"b the output is cmd="a\"b"; and each pair ends with the separator.
         // Keys are written as-is, without escaping.
         final char OPEN_BRACKET  = '"';
         final char CLOSE_BRACKET = OPEN_BRACKET;
         final char NVP_SEPARATOR = ';';
         StringBuilder sb = new StringBuilder();
         for( Object key : properties.keySet() )
         {
            Object value = properties.get( key );
            if ( value != null )
              {
                // Pairs appear in the key set's iteration order.
                sb.append( key )
                  .append( '=' )
                  .append( OPEN_BRACKET )
                  .append( escape( value.toString() ) )
                  .append( CLOSE_BRACKET )
                  .append( NVP_SEPARATOR );
              }
         }
         return sb.toString();
      }

      public static String escape( String data )
      {
         final char   ESCAPING_CHAR = '\\';
         StringBuilder sb = new StringBuilder();
         // Because returnDelims is true, each quote, semicolon, equals sign or backslash comes
         // back as its own one-character token.
         StringTokenizer st = new StringTokenizer( data, "\";=" + ESCAPING_CHAR, true );
         for( int i = 0, n = st.countTokens(); i < n; i++ )
            {
               String next = st.nextToken();
               // Only those single-character delimiter tokens get a backslash prefix; for example
               // a=b becomes a\=b.
               if ( next.length() == 1 && needsEscape( next.charAt( 0 ) ) )
                 {
                    sb.append( ESCAPING_CHAR );
                 }
               sb.append( next );
            }
         return sb.toString();
      }

      private static boolean needsEscape( char ch )
      {
         // This set must stay identical to the tokenizer delimiters in escape.
         boolean  result = "\";=\\".indexOf( ch ) != -1;
         
         return ( result );
      }

  	

}
