package feature.details.order.composite;

import feature.clearing.ClearingUtils;

import jclient.OpenOrder;

import trader.order.OrderChannel;
import trader.order.proc.OrderProcessor;

/**
 * The step that a clearing order takes on its way out, once its account, give-up and clearing
 * are applied: a clearing given as the plain "IB" code is sent as the plain IB clearing.
 */
class ClearingProcessor implements OrderProcessor {
    /** The clearing order the step belongs to; one step serves every clearing order (null). */
    final ClearingOrder owner;

    ClearingProcessor(final ClearingOrder owner) {
        this.owner = owner;
    }

    @Override
    public void process(final OrderChannel channel, final OpenOrder order) {
        ClearingUtils.clearIbIfSet(order);
    }
}
