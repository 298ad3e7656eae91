package torlerel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EmaAccumulatorTest {
    private static final double NONE = Double.MAX_VALUE;

    @Test
    void averagesMoveOneStepTowardsThePrice() {
        EmaAccumulator acc = new EmaAccumulator(NONE, 100, NONE, 100, 100, 100, NONE);

        // k = 2 / (20 + 1): 100 + (121 - 100) * 2 / 21 = 102
        assertEquals(102.0, acc.ema20(121), 1e-9);
        assertEquals(21.0 - 21.0 * 2 / 21, acc.ema20Crossover(121), 1e-9);
        assertEquals(100 + 21.0 * 2 / 201, acc.ema200(121), 1e-9);
    }

    @Test
    void macdComesFromTheFastAndSlowAveragesAndItsSignal() {
        EmaAccumulator acc = new EmaAccumulator(10, NONE, 10, NONE, NONE, NONE, 0);

        double fast = 10 + (23 - 10) * 2.0 / 13;
        double slow = 10 + (23 - 10) * 2.0 / 27;
        double macd = fast - slow;
        double signal = 0 + macd * 2.0 / 10;
        assertEquals(macd, acc.macd(23), 1e-9);
        assertEquals(signal, acc.macdSignal(23), 1e-9);
        assertEquals(macd - signal, acc.macdHistogram(23), 1e-9);
    }

    @Test
    void aMissingAverageOrPriceGivesNoValue() {
        EmaAccumulator acc = new EmaAccumulator(NONE, NONE, NONE, 50, NONE, NONE, NONE);

        assertEquals(NONE, acc.ema20(10));
        assertEquals(NONE, acc.ema20Crossover(10));
        assertEquals(NONE, acc.ema50(NONE));
        assertEquals(NONE, acc.macdHistogram(10));
    }
}
