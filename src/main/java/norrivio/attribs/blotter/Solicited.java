package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jfix.SecurityType;

import norrivio.ThreeStateAttribute;

import trader.common.tag.TagType;

/**
 * Whether the blotter order was solicited; KEY reads an order's own value, as the blotter's
 * solicited column (3845) shows it.
 */
public class Solicited extends ThreeStateAttribute
{

    public static final Solicited INSTANCE = new Solicited();
    public static final Solicited KEY = INSTANCE;

    public Solicited()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, 3845, "Solicited", TagType.NONE);
    }

    /** The order's own state: true on, false off, null when the order holds none. */
    public Boolean valueOf(OpenOrder order)
    {
        Solicited own = order == null ? null : order.getAttributes().get(Solicited.class);
        return own == null ? null : own.getState();
    }

    /** Any security type's order may carry it. */
    public boolean appliesTo(SecurityType type)
    {
        return type != null && isSupported();
    }

    /** The caption a settings row shows beside it. */
    public String getLabel()
    {
        return displayTag().getDisplayName();
    }
}
