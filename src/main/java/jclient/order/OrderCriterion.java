package jclient.order;

import jclient.OpenOrder;
import jclient.OrderChecker;

/**
 * Which orders of an attached-order table may have their symbol edited: orders not yet submitted
 * and templates are included; child orders, which follow their parent's contract, are excluded.
 */
public enum OrderCriterion implements OrderChecker {
    INCLUDED {
        public boolean comply(OpenOrder order) {
            return !order.isSubmitted();
        }
    },
    ALSO_INCLUDED {
        public boolean comply(OpenOrder order) {
            return OpenOrder.isTemplate(order);
        }
    },
    EXCLUDED {
        public boolean comply(OpenOrder order) {
            return order.isChildOrder();
        }
    };

    public abstract boolean comply(OpenOrder order);
}
