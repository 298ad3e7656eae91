package norrivio.attribs;

import feature.selector.FeatureFlags;

import jclient.Order;

import norrivio.ThreeStateAttribute;

import trader.common.tag.TagType;

/**
 * The client solicited the cross order; a cross is solicited by the client or by the broker, not both.
 */
public class SolicitedCross extends ThreeStateAttribute
{

    public static final SolicitedCross INSTANCE = new SolicitedCross();

    public SolicitedCross()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Solicited Cross", TagType.NONE);
    }

    /** After a change of the order's solicitation: when this one is on, the order's SolicitedByIBrokerCross goes off. */
    public static void update(Order order)
    {
        if (isOn(order, SolicitedCross.class)) {
            switchOff(order, SolicitedByIBrokerCross.class);
        }
    }
}
