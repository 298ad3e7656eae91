package feature.mt.client.news;

import feature.mt.client.rss.HeadlineTarget;
import feature.mt.shared.reuters.ReutersResult;

/**
 * Hands the headlines of an answer to the target that asked, on the event thread.
 */
public class HeadlineResult implements Runnable
{
   private final HeadlineTarget target;
   private final ReutersResult  result;

   public HeadlineResult( HeadlineTarget target, ReutersResult result )
   {
      this.target = target;
      this.result = result;
   }

   @Override
   public void run()
   {
      target.showHeadlines( result );
   }
}
