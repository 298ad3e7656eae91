package veldaren.massedit;

import jclient.Order;
import jclient.OrderCreator;

/**
 * A row of a mass edit: the order it edits, the creator of the order to send in its place, what
 * the edit does with the order's routing (an action type, by its ordinal), and the quantity
 * template of the row (its key and value), where the row has one.
 */
public interface MassEditRow {

    Order order();

    OrderCreator creator();

    Enum<?> actionType();

    String templateKey();

    Object templateValue();
}
