package feature.diagnostics.dividends;

import feature.diagnostics.SimpleNode;

import feature.dividends.DividendPayment;

/**
 * One payment of a dividend schedule.
 */
class DividendPaymentNode extends SimpleNode {
    private final DividendPayment payment;

    DividendPaymentNode(DividendScheduleNode parent, DividendPayment payment) {
        super(parent);
        this.payment = payment;
    }

    @Override
    public String toString() {
        return String.valueOf(payment);
    }
}
