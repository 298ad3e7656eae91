package feature.mt.shared.reuters;

import java.util.Properties;

/**
 * The headlines of a news answer, by the names the server gave its entries. A result made with no
 * answer holds none.
 */
public class ReutersResult
{
   private final Properties entries = new Properties();

   public ReutersResult()
   {
   }

   public static ReutersResult parse( Properties properties )
   {
      ReutersResult result = new ReutersResult();
      result.entries.putAll( properties );
      return result;
   }

   /** The entry of the name; null when the answer had none. */
   public String getProperty( String name )
   {
      return entries.getProperty( name );
   }

   public boolean isEmpty()
   {
      return entries.isEmpty();
   }
}
