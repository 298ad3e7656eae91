package elrelin;

import jfix.SecurityType;

/**
 * The security definition request for the components of a basket: sent for the basket's own
 * definition, and kept with the basket so that the reply can be matched to its components.
 */
class SecDefRequest extends jfix.SecDefRequest {

    final BasketLookup definition;

    SecDefRequest(Basket basket, BatchDefinition definition) {
        super(definition.getSymbol(), SecurityType.BASKET, definition.getExchange(), definition.getConid());
        this.definition = new BasketLookup(basket, definition);
    }

    /** The definition that was looked up, with the basket whose components it resolves. */
    static final class BasketLookup {
        private final Basket basket;
        private final BatchDefinition definition;

        BasketLookup(Basket basket, BatchDefinition definition) {
            this.basket = basket;
            this.definition = definition;
        }

        Basket getBasket() {
            return basket;
        }

        BatchDefinition getDefinition() {
            return definition;
        }
    }
}
