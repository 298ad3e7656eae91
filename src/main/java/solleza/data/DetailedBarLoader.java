package solleza.data;

import solleza.freechartbridge.ChartDataset;
import solleza.xml.Bar;

import java.util.Date;

import jconnection.service.DataSource;

/**
 * A loader for sections that keep each bar's duration: a plain section gets the bar's open, close,
 * low, high and volume with the bar's length.
 */
class DetailedBarLoader extends BarLoader {
    DetailedBarLoader(LoaderToken token) {
        super(token);
    }

    @Override
    protected int load(Bar b, NewsSection s, ChartDataset fc, Date start, long beginBoundary, long endBoundary, long sessionEnd,
                       boolean maxTime, boolean createPoints, DataSource dataSource) {
        return s.addBarWithDuration(b.getLabel(), b.getOpen(), b.getClose(), b.getLow(), b.getHigh(), b.getVolume(),
                start, new Date(endBoundary), new Date(sessionEnd),
                b.isLast(), SourceType.of(dataSource), endBoundary - beginBoundary, maxTime, createPoints);
    }
}
