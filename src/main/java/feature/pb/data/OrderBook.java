/*
 * Holds the buy and sell order entries of a book together with their quantity totals. The totals
 * are summed once, in the constructor, from the lists as they are at that moment. The lists are
 * kept as given and exposed unchanged by the getters.
 */
package feature.pb.data;

import feature.pb.data.order.OrderEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jibtypes.OrderType;

import trader.common.PnLCalculations;
import trader.order.Quantity;

/**
 * Buy and sell order entries with their summed quantities.
 */
public class OrderBook {

    /**
     * Shared book with no entries; both totals are 0 and isEmpty returns true.
     */
    public static final OrderBook EMPTY = new OrderBook(Collections.emptyList(), Collections.emptyList());

    private List<OrderEntry> buyOrders = Collections.emptyList();
    private List<OrderEntry> sellOrders = Collections.emptyList();
    // sums of the order quantities
    private double buyTotal;
    private double sellTotal;

    public List<OrderEntry> getBuyOrders() {
        return buyOrders;
    }

    public double getBuyTotal() {
        return buyTotal;
    }

    public List<OrderEntry> getSellOrders() {
        return sellOrders;
    }

    public double getSellTotal() {
        return sellTotal;
    }

    public OrderBook(List<OrderEntry> buys, List<OrderEntry> sells) {
        buyOrders = buys;
        sellOrders = sells;
        // Totals are fixed here; later changes to the passed lists do not update them.
        buyTotal = sumQuantities(buys);
        sellTotal = sumQuantities(sells);
    }

    public boolean isEmpty() {
        return buyOrders.isEmpty() && sellOrders.isEmpty();
    }

    /**
     * Indicates whether this book has any order details.
     */
    public boolean hasOrderDetails() {
        // Both sides are merged so that one loop checks them; the method returns true at the first
        // entry with non-empty details and false when both lists are empty.
        List<OrderEntry> e =  new ArrayList<OrderEntry>();
        e.addAll(buyOrders);
        e.addAll(sellOrders);
        for (OrderEntry ee : e) {
            if (!ee.getDetails().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static double sumQuantities(List<OrderEntry> os) {
        double r = 0.0;
        for (OrderEntry e : os) {
            // Orders of type NONE and quantities equal to NONE add nothing. For example,
            // quantities 100 and 50 plus one NONE order sum to 150.
            if (e.getOrder().getOrderType() != OrderType.NONE) {
                Quantity q = PnLCalculations.getQuantity(e.getOrder());
                if (q != Quantity.NONE) {
                    r += q.getValue();
                }
            }
        }
        return r;
    }

}
