package solleza.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

import jconnection.service.DataSource;

import solleza.freechartbridge.ChartDataset;
import solleza.xml.Bar;
import solleza.xml.ResultSet;

class BarLoaderTest {

    private static final long MINUTE = 60000L;

    private static Bar bar(String close, String high) {
        return (Bar) ResultSet.parse("<ResultSetBar><id>1</id><Events><Bar><time>20261214-14:30:00</time>"
                + "<open>10</open><high>" + high + "</high><low>9</low><close>" + close + "</close><volume>500</volume>"
                + "</Bar></Events></ResultSetBar>").getEvents().get(0);
    }

    private static int load(BarLoader loader, Bar b, NewsSection s, ChartDataset fc, long begin, boolean createPoints) {
        return loader.load(b, s, fc, new Date(0), begin, begin + MINUTE, begin + 10 * MINUTE, false, createPoints, DataSource.SERVER);
    }

    @Test
    void aSimpleLoaderKeepsOneBarAPeriodAndPlotsItsCloseAtTheBarStart() {
        NewsSection section = new NewsSection();
        ChartDataset chart = new ChartDataset("ACME");
        SimpleBarLoader loader = new SimpleBarLoader();

        assertEquals(0, load(loader, bar("11", "12"), section, chart, 2 * MINUTE, true));
        assertEquals(0, load(loader, bar("10", "12"), section, chart, 0, true));
        // the bar still building comes again with a new close: it replaces the bar of its period
        assertEquals(2, load(loader, bar("12", "13"), section, chart, 4 * MINUTE, true));
        assertEquals(2, load(loader, bar("12.5", "13"), section, chart, 4 * MINUTE, true));

        assertEquals(3, section.size());
        assertEquals(12.5, section.valueFor(section.getClock(2)), 0);
        assertEquals(3, chart.getItemCount(0));
        assertEquals(4 * MINUTE, chart.getX(0, 2).longValue());
        assertEquals(12.5, chart.getY(0, 2).doubleValue(), 0);
        // a period the section lacks is left out when no points may be made
        assertEquals(-1, load(loader, bar("14", "15"), section, null, 6 * MINUTE, false));
        assertEquals(3, section.size());
    }

    @Test
    void aPercentLoaderScalesThePricesDown() {
        NewsSection section = new NewsSection();
        int index = load(new PercentBarLoader(new LoaderToken()), bar("250", "300"), section, null, 0, true);

        assertEquals(2.5, section.valueFor(section.getClock(index)), 1e-9);
    }

    @Test
    void aFixedLoaderReadsTheHighAsTheCloseOfADetailedSectionOnly() {
        NewsSection detailed = new DetailedNewsSection();
        NewsSection plain = new NewsSection();
        FixedBarLoader loader = new FixedBarLoader();

        int index = load(loader, bar("11", "12"), detailed, null, 0, true);
        assertEquals(12, detailed.valueFor(detailed.getClock(index)), 0);
        index = load(loader, bar("11", "12"), plain, null, 0, true);
        assertEquals(11, plain.valueFor(plain.getClock(index)), 0);
    }
}
