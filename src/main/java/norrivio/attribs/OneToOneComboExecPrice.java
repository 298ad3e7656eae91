package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The price of a one-to-one combo's execution, as the order server reports it.
 */
public class OneToOneComboExecPrice extends DoubleAttribute
{

    public static final OneToOneComboExecPrice INSTANCE = new OneToOneComboExecPrice();
    public static final OneToOneComboExecPrice KEY = INSTANCE;

    public OneToOneComboExecPrice()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Combo Execution Price", TagType.NONE);
    }
}
