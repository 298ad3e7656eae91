package feature.mt.client.news;

import feature.mt.NewsTarget;

/**
 * Shows why a news request failed on the target that asked, on the event thread.
 */
public class RequestFailureTask implements Runnable
{
   private final NewsTarget target;
   private final String     error;

   public RequestFailureTask( NewsTarget target, String error )
   {
      this.target = target;
      this.error = error;
   }

   @Override
   public void run()
   {
      target.showError( error );
   }
}
