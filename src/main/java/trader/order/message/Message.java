package trader.order.message;

import norrivio.Attribute;

/**
 * A message about an order that a message list shows: its text, the details shown as its tooltip,
 * its type (0 an error, 2 a status) and whether an action goes with it; a status about order
 * attributes names them.
 */
public interface Message {

    String getText();

    String getDetails();

    int getType();

    boolean hasAction();

    Attribute<?>[] getAttributes();
}
