package norrivio.attribs.orderdef;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * Marks an order whose values conflict with the order presets (order defaults) the user set.
 */
public class PresetsConflictIndicator extends BooleanAttribute
{

    public static final PresetsConflictIndicator INSTANCE = new PresetsConflictIndicator();

    public PresetsConflictIndicator()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Presets Conflict", TagType.NONE);
    }
}
