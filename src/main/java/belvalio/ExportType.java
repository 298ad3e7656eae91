/*
 * Export formats that turn stored integer codes back into a format by ordinal and map each format
 * to its execution table column layout.
 */
package belvalio;

import java.util.HashMap;
import java.util.Map;

import talrenex.ExecTableColumnCollection;

import mivalia.DontObfuscate;
import mivalia.ISafeEnumXmlable;

public enum ExportType implements DontObfuscate, ISafeEnumXmlable {

   DEFAULT,
   EXTENDED,
   CUSTOM;

   private static final Map<Integer, ExportType> MAP_ALL = new HashMap<>();

   /**
    * Codes are ordinals: 0 is DEFAULT, 1 is EXTENDED and 2 is CUSTOM. Negative numbers,
    * Integer.MAX_VALUE and unknown codes such as 7 all fall back to DEFAULT.
    */
   public static ExportType valueOf(int code) {
      if(code < 0) {
         return DEFAULT;
      } else if(code == Integer.MAX_VALUE) {
         return DEFAULT;
      } else {
         ExportType os = MAP_ALL.get(Integer.valueOf(code));
         if(os == null) {
            os = DEFAULT;
         }

         return os;
      }
   }

   public static ExecTableColumnCollection.WinType columnLayout(ExportType type) {
      // DEFAULT takes the default branch; a null type throws NullPointerException at the switch.
      switch(type) {
      case EXTENDED:
         return ExecTableColumnCollection.WinType.EXPORT_EXTENDED;
      case CUSTOM:
         return ExecTableColumnCollection.WinType.EXPORT_CUSTOM;
      default:
         return ExecTableColumnCollection.WinType.EXPORT_DEFAULT;
      }
   }

   @Override
   public String toSafeString() {
      return this.toString();
   }

   static {
      // Runs after the constants and MAP_ALL exist and fills the map that valueOf reads, so
      // reordering the constants changes their stored codes.
      ExportType[] types = values();
      int count = types.length;

      for(int i = 0; i < count; ++i) {
         ExportType os = types[i];
         MAP_ALL.put(Integer.valueOf(os.ordinal()), os);
      }

   }
}
