/*
 * Lists technical event classes, each pairing a one-letter key with a tag-based description.
 */
package feature.recognia;

import feature.bot.EnumParser;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public enum TechnicalEventClass implements EnumParser {
   CLASSIC_PATTERNS("C",			TagType.CLASSIC_PATTERNS),
   SHORT_TERM_PATTERNS("S",		TagType.SHORT_TERM_PATTERNS),
   INDICATOR("I",				TagType.INDICATOR),
   OSCILLATOR("O",				TagType.OSCILLATOR),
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
    * The text is looked up from the tag on each call rather than stored.
    */
   public String description() {
      return m_description.text();
   }
   TechnicalEventClass(String value, TagDescription description){
      m_value=value;
      m_description = description;
   }
}
