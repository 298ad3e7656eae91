/*
 * Single shared tag instance that passes 8052 and TagType.VOLUME_RANDOMIZE to VolRandomizeBoolean.
 */
package trader.extendedentry.attached;

import trader.common.tag.TagType;

public class VolRandomizeSize extends VolRandomizeBoolean {
   public static final VolRandomizeSize INSTANCE = new VolRandomizeSize();

   public VolRandomizeSize() {
      super(8052, TagType.VOLUME_RANDOMIZE);
   }
}
