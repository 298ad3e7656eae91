package belvalio;

import feature.rss.newswire.SourceCapability;

/**
 * A newswire page of market signals (source type 2).
 */
public class MarketSignalsContent extends NewswirePageContent
{
   public static final int SOURCE_TYPE = 2;

   public MarketSignalsContent()
   {
      setSourceType(SOURCE_TYPE);
      getSourceCapabilities().clear();
      getSourceCapabilities().add(SourceCapability.MARKET_SIGNALS);
   }
}
