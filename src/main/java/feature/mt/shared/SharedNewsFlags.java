package feature.mt.shared;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the news of the session has shown so far: set once a news item came with a sentiment score.
 */
public final class SharedNewsFlags
{
   public static final AtomicBoolean SENTIMENT_AVAILABLE = new AtomicBoolean();

   private SharedNewsFlags()
   {
   }
}
