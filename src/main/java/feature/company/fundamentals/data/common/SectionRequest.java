package feature.company.fundamentals.data.common;

import trader.common.tag.TagDescription;

/**
 * A request for one field of a symbol's fundamentals: the field's key (such as ConsRecom) and the
 * tag of the field.
 */
public class SectionRequest
{
   private final String         key;
   private final TagDescription tag;

   public SectionRequest(String _key, TagDescription _tag)
   {
      key = _key;
      tag = _tag;
   }

   public String getKey() {
      return key;
   }

   public TagDescription getTag() {
      return tag;
   }
}
