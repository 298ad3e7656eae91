package feature.company.fundamentals.data.tags;

import ji18n.Language;

/**
 * The titles of the fields of a fundamentals document.
 */
public final class TagResolver
{
   /** The prefix of the ratio fields' titles in the language files. */
   private static final String RATIO_PREFIX = "FR_";

   private TagResolver()
   {
   }

   /** The localized title of the field; the field's code itself when the language has none. */
   public static String resolveTitle(String _id)
   {
      if (_id == null)
         return "";
      String _title = Language.lookup(RATIO_PREFIX + _id);
      return _title == null ? _id : _title;
   }
}
