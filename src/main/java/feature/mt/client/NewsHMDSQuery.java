package feature.mt.client;

import jfix.SecurityType;

import solleza.xml.Query;
import solleza.xml.RequestId;

/**
 * A news query to the historical data service: the URL-encoded request properties, for the symbol,
 * security type and data type given, under the request's id.
 */
public class NewsHMDSQuery extends Query
{
   private final String properties;
   private String symbol;
   private SecurityType securityType;
   private String type;
   private RequestId requestId;

   public NewsHMDSQuery( String properties )
   {
      super( null, false, true );
      this.properties = properties;
   }

   public String getProperties()
   {
      return properties;
   }

   public String getSymbol()
   {
      return symbol;
   }

   public void setSymbol( String symbol )
   {
      this.symbol = symbol;
   }

   public SecurityType getSecurityType()
   {
      return securityType;
   }

   public void setSecurityType( SecurityType securityType )
   {
      this.securityType = securityType;
   }

   public String getType()
   {
      return type;
   }

   public void setType( String type )
   {
      this.type = type;
   }

   public void setRequestId( RequestId requestId )
   {
      this.requestId = requestId;
   }

   /** The id of the request, which the answers and the cancel name again. */
   @Override
   public String getId()
   {
      return requestId != null ? requestId.toString() : super.getId();
   }
}
