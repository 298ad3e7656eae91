/*
 * Order processor that, when the holder's volatility type differs from the order's client type,
 * rescales the order's volatility and converts its leg volatility units.
 */
package feature.details.order.composite;

import feature.details.common.OrderRequest;

import norrivio.attribs.Volatility;
import norrivio.attribs.VolatilityType;

import jclient.OpenOrder;

import jalrorio.order.LegVolatility;

import jfix.VolType;

import jutils.Log;

import optionmodel.OptionPricer;

import trader.order.OrderChannel;
import trader.order.proc.OrderProcessor;

/**
 * <p>
 * Converts the order volatility between the client volatility type and the
 * selected volatility type
 * </p>
 */
class VolatilityConverter implements OrderProcessor {
    final VolatilityTypeNode holder;
    final OrderRequest request;

    VolatilityConverter(final VolatilityTypeNode holder, final OrderRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void process(final OrderChannel channel, final OpenOrder order) {
        // The client value, the client type and the holder's output type are all read before
        // VolatilityTypeNode.restore runs.
        double value = order.getAttributes().getVolatility();
        final VolType clientVoltype = order.getAttributes().getVolatilityType();
        final boolean b = FlowControl.primary() != 0;
        final VolType outputVoltype = ((VolatilityType)holder.getAttribute()).getValue();
        // VolatilityTypeNode.restore runs on every order, whether or not a conversion follows.
        VolatilityTypeNode.restore(this.holder, this.request);
        if (outputVoltype != clientVoltype) {
            OpenOrder target = order;
            if (b) {
                if (Log.isValid(target.getAttributes().getVolatility())) {
                    // With the primary flag set and a valid volatility, converting to ANNUAL
                    // multiplies by OptionPricer.VOL_CONVERSION_FACTOR and any other target
                    // divides by it. A value v thus becomes v times the factor for ANNUAL, and v
                    // divided by the factor otherwise.
                    if (outputVoltype == VolType.ANNUAL) {
                        value *= OptionPricer.VOL_CONVERSION_FACTOR;
                        if (!b) {
                            value /= OptionPricer.VOL_CONVERSION_FACTOR;
                        }
                    } else {
                        value /= OptionPricer.VOL_CONVERSION_FACTOR;
                    }
                    order.getAttributes().setDouble(Volatility.class, value);
                }
                target = order;
            }
            // Leg volatility is converted from the client type to the output type and tagged with
            // the request id; an order without leg volatility stops here.
            LegVolatility legVolatility = target.getLegVolatility();
            if (b) {
                if (legVolatility == null) {
                    return;
                }
                legVolatility = order.getLegVolatility();
            }
            legVolatility.convertUnits(clientVoltype, outputVoltype, this.request.getRequestId());
        }
    }
}
