package feature.details.common;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The choice of the time in force section of the details: on when the order's time in force is
 * the section's.
 */
public class TIFSelector extends BooleanAttribute {

	public static final TIFSelector INSTANCE = new TIFSelector();

	public TIFSelector() {
		super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Time in Force", TagType.NONE);
	}
}
