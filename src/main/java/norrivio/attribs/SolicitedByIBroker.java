package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.ThreeStateAttribute;

import trader.common.tag.TagType;

/**
 * The broker solicited the order.
 */
public class SolicitedByIBroker extends ThreeStateAttribute
{

    public static final SolicitedByIBroker INSTANCE = new SolicitedByIBroker();

    public SolicitedByIBroker()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Solicited By Broker", TagType.NONE);
    }

    /** Any security type's order may carry it. */
    public boolean appliesTo(jfix.SecurityType type)
    {
        return type != null && isSupported();
    }

    /** The caption a settings row shows beside it. */
    public String getLabel()
    {
        return displayTag().getDisplayName();
    }
}
