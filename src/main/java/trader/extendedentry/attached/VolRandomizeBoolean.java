package trader.extendedentry.attached;

import feature.selector.FeatureFlags;

import jibtypes.AttributeGroup;

import norrivio.BooleanAttribute;

import trader.common.tag.Tag;

/**
 * An on/off option of an order that randomizes the volume it shows, written to FIX under its tag.
 */
public class VolRandomizeBoolean extends BooleanAttribute {

   protected VolRandomizeBoolean(int fixTag, Tag tag) {
      super(fixTag, AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", tag);
   }
}
