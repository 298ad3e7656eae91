package feature.mt.client.news;

import java.util.Properties;

/**
 * The answer to a news request: its entries by name. An answer without entries gives
 * NewsHandler.emptyProperties, which the handlers tell apart by identity.
 */
public interface NewsReply
{
   Properties getProperties();
}
