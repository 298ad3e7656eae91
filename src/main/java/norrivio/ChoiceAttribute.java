package norrivio;

import jclient.OpenOrder;

import jibtypes.OrderContext;

/**
 * An attribute whose value is picked from a list of choices of type T.
 */
public interface ChoiceAttribute<T>
{
    /** The choices the order offers. */
    T[] getChoices(OpenOrder openOrder, Attributes parameters, OrderContext orderType);

    T getChoice();

    void setChoice(T value);

    /** The name a choice is shown with. */
    String getChoiceName(T choice);

    /** Whether the choice is the one an order has when none is picked. */
    boolean isDefaultChoice(T choice);

    Class<T> getChoiceClass();
}
