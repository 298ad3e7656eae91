package norrivio.attribs.hedging;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import norrivio.DoubleAttribute;
import norrivio.attribs.holder.ValueHolder;

import trader.common.tag.TagType;

/**
 * The system's beta of an order's instrument for a beta hedge, as the order carries it; the
 * user's beta (UserBeta) takes its place when set.
 */
public class SystemBetaHolder extends DoubleAttribute implements ValueHolder
{

    public static final SystemBetaHolder INSTANCE = new SystemBetaHolder();
    public static final SystemBetaHolder KEY = INSTANCE;

    public SystemBetaHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "System Beta", TagType.NONE);
    }

    /** Takes the order's system beta; Double.MAX_VALUE when the order carries none. */
    public void update(OpenOrder order)
    {
        setValue(order.getAttributes().getDouble(SystemBetaHolder.class));
    }
}
