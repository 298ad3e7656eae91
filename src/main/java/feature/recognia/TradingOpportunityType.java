/*
 * Lists trading opportunity directions, each pairing a one-letter key with a tag-based
 * description.
 */
package feature.recognia;

import feature.bot.EnumParser;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public enum TradingOpportunityType implements EnumParser {
   LONG("L",	TagType.LONG),
   SHORT("S",	TagType.SHORT),
   UNDEFINED("U", TagType.UNDEFINED),
   ;
   /**
    * Returned by key() for the EnumParser interface.
    */
   private final String m_value;
   private final TagDescription m_description;
   @Override
   public String key() {
      return m_value;
   }
   /**
    * The text is looked up from the tag on each call.
    */
   public String description(){
      return m_description.text();
   }
   TradingOpportunityType(String value, TagDescription description){
      m_value=value;
      m_description = description;
   }
}
