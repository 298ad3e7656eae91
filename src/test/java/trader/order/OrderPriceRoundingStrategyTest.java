package trader.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jmarketrules.MarketRules;

class OrderPriceRoundingStrategyTest {

    @Test
    void aMoreAggressivePriceIsEasierToFillForBothSides() {
        MarketRules rules = MarketRules.DEFAULT;
        assertEquals(10.01, rules.round(10.004, OrderPriceRoundingStrategy.MORE_AGGRESSIVE.round('1')), 1e-9);
        assertEquals(10.00, rules.round(10.004, OrderPriceRoundingStrategy.MORE_AGGRESSIVE.round('2')), 1e-9);
        assertEquals(10.00, rules.round(10.004, OrderPriceRoundingStrategy.LESS_AGGRESSIVE.round(true)), 1e-9);
        assertEquals(10.01, rules.round(10.004, OrderPriceRoundingStrategy.LESS_AGGRESSIVE.round(false)), 1e-9);
    }
}
