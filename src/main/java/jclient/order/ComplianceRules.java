package jclient.order;

import jclient.OpenOrder;
import jclient.OrderChecker;

/**
 * The compliance checks an order ticket shows: BASIC fails for restricted orders, WARNING holds
 * for orders exempt from the checks, EXTENDED fails while the order's parameters need editing.
 */
public enum ComplianceRules implements OrderChecker {
    BASIC {
        public boolean comply(OpenOrder order) {
            return !order.isRestricted();
        }
    },
    WARNING {
        public boolean comply(OpenOrder order) {
            return OpenOrder.isExempt(order);
        }
    },
    EXTENDED {
        public boolean comply(OpenOrder order) {
            return !order.needsParameterEdit();
        }
    };

    public abstract boolean comply(OpenOrder order);
}
