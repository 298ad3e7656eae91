package trader.option.combo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.Instrument2;

import jfix.SecurityType;

/**
 * The payoff chart draws a combo's profile at expiry from its legs' rights: a put gains below its
 * strike, a call above, a sold leg the opposite.
 */
class PayoffChartTest {

    @Test
    void aPutGainsBelowItsStrikeAndACallAbove() throws Exception {
        // a bought 90 put and a sold 110 call: levels below 90, 90, 110, above 110
        Flags legs = new Flags(null, null);
        legs.add(new ComboLeg(1, '1', option(90, "P")));
        legs.add(new ComboLeg(1, '2', option(110, "C")));
        PayoffChart chart = new PayoffChart();
        chart.setPosition(legs);
        assertArrayEquals(new int[] { 1, 0, 0, -1 }, points(chart));
    }

    private static Instrument2 option(double strike, String right) {
        return new Instrument2((int) strike, "ACME", SecurityType.OPT, "SMART", "USD", "20300118", strike, right, 100, null);
    }

    private static int[] points(PayoffChart chart) throws Exception {
        Field points = PayoffChart.class.getDeclaredField("points");
        points.setAccessible(true);
        return (int[]) points.get(chart);
    }
}
