package feature.mt.shared.reuters;

/**
 * A query for news contents, under the key that its answer is shown with.
 */
public class ReutersQuery
{
   private final String key;

   public ReutersQuery( String key )
   {
      this.key = key;
   }

   public String getKey()
   {
      return key;
   }
}
