package norrivio.attribs;

import feature.selector.FeatureFlags;

import jclient.Order;

import norrivio.ThreeStateAttribute;

import trader.common.tag.TagType;

/**
 * The broker solicited the cross order; a cross is solicited by the client or by the broker, not both.
 */
public class SolicitedByIBrokerCross extends ThreeStateAttribute
{

    public static final SolicitedByIBrokerCross INSTANCE = new SolicitedByIBrokerCross();

    public SolicitedByIBrokerCross()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Solicited By Broker Cross", TagType.NONE);
    }

    /** After a change of the order's solicitation: when this one is on, the order's SolicitedCross goes off. */
    public static void update(Order order)
    {
        if (isOn(order, SolicitedByIBrokerCross.class)) {
            switchOff(order, SolicitedCross.class);
        }
    }
}
