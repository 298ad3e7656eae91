package feature.bot.statemachine.states.handlers;

import jclient.OrderCreator;

/**
 * A price that the bot asks the user for while it builds an order, and where the entered price
 * goes in the order.
 */
public enum InputPriceType {
    LIMIT("limit price") {
        @Override
        public void setEnteredPrice(OrderCreator orderCreator, double price) {
            orderCreator.setLimitPrice(price);
        }
    },
    STOP("stop price") {
        @Override
        public void setEnteredPrice(OrderCreator orderCreator, double price) {
            orderCreator.setAuxPrice(price);
        }
    };

    private final String name;

    InputPriceType(String name) {
        this.name = name;
    }

    /**
     * @param retry true when the last answer was not a price
     * @return the question for the price
     */
    public String promptMessage(boolean retry) {
        return retry ? "I did not get a number. Please enter the " + name + "." : "What " + name + " would you like to use?";
    }

    public abstract void setEnteredPrice(OrderCreator orderCreator, double price);
}
