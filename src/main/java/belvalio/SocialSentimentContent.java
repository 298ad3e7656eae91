package belvalio;

import feature.rss.newswire.SourceCapability;

/**
 * A newswire page of social sentiment (source type 3).
 */
public class SocialSentimentContent extends NewswirePageContent
{
   public static final int SOURCE_TYPE = 3;

   public SocialSentimentContent()
   {
      setSourceType(SOURCE_TYPE);
      getSourceCapabilities().clear();
      getSourceCapabilities().add(SourceCapability.SOCIAL_SENTIMENT);
   }
}
