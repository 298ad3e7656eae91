/*
 * Lists the kinds of calendar filter, each with the string id it is known by. findById scans the
 * constants in order with a case-sensitive equals and falls back to NULL for an unknown or null
 * id.
 */
package feature.calendars.unified.filters;

public enum CalendarFilterType {
   NULL("null"),
   BOOLEAN("boolean"),
   BOOLEAN_PARENT("boolean_parent"),
   BOOLEAN_CONIDS("boolean_conids"),
   CONTRACT("contract"),
   COMBO("combo"),
   SEARCH("search");

   private final String m_id;

   public String id() {
      return this.m_id;
   }

   private CalendarFilterType(String id) {
      this.m_id = id;
   }

   public static CalendarFilterType findById(String id) {
      CalendarFilterType result = NULL;
      CalendarFilterType[] types = values();
      int length = types.length;

      for(int index = 0; index < length; ++index) {
         CalendarFilterType type = types[index];
         if(type.id().equals(id)) {
            result = type;
            break;
         }
      }

      return result;
   }
}
