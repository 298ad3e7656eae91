/*
 * Root tree node labelled "Orders" whose children are rebuilt from the alert center's order list
 * on each refresh. A static counter, set to 55 when the class loads, controls the loop: when it is
 * zero, only the first order is added. When Log flags are set, each refresh raises the counter by
 * one.
 */
package feature.diagnostics.alerts;

import feature.diagnostics.CollectionNode;

import jclient.ClientApp;

import jutils.Log;

import trader.alert.data.AlertOrderList;

public class OrdersNode extends CollectionNode {
    private static int counter;
    static {
        if (OrdersNode.getCounter() == 0) {
            OrdersNode.setCounter(55);
        }
    }

    OrdersNode() {
        super(null);
    }

    void refresh() {
        // Children are cleared first so that repeated refreshes do not duplicate entries.
        this.children.clear();
        int instr = getCounter();

        AlertOrderList orders = ClientApp.getInstance().getAlertCenter().getOrders();

        for (int i = 0; i < orders.size(); ++i) {
            this.children.add(new OrderNode(this, orders.get(i)));
            // The check comes after the add, so a zero counter still adds one order; an empty list
            // adds none.
            if (instr == 0) {
                break;
            }
        }

        if (Log.getFlags() != null) {
            setCounter(instr + 1);
        }
    }

    @Override
    public String toString() {
        return "Orders";
    }

    public static void setCounter(int counter) {
        OrdersNode.counter = counter;
    }

    public static int getCounter() {
        return OrdersNode.counter;
    }

    public static int getFallbackCount() {
        // Returns 35 only when the counter is zero, otherwise 0.
        return OrdersNode.getCounter() == 0 ? 35 : 0;
    }
}
