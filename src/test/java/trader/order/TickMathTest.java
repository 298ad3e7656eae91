package trader.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jmarketrules.MarketRules;

class TickMathTest {

    @Test
    void ticksAreCountedAcrossAPriceBandWithAnotherTick() {
        // 0.01 below 3, 0.05 from 3 on
        MarketRules rules = MarketRules.OPTION_DEFAULT;
        assertEquals(4.0, TickMath.ticksBetween(2.98, 3.10, rules), 1e-9);
        assertEquals(-4.0, TickMath.ticksBetween(3.10, 2.98, rules), 1e-9);
        assertEquals(2.98, TickMath.offsetByTicks(3.10, -4, rules), 1e-9);
        assertEquals(3.10, TickMath.offsetByTicks(2.98, 4, rules), 1e-9);
    }
}
