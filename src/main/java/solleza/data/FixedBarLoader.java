/*
 * Loads one bar into a DetailedNewsSection through loadFixed, taking numeric values straight from
 * the bar. Sections of any other type are passed to the parent loader unchanged.
 */
package solleza.data;

import solleza.freechartbridge.ChartDataset;
import solleza.xml.Bar;

import java.util.Date;

import jconnection.service.DataSource;

final class FixedBarLoader extends DetailedBarLoader {
    FixedBarLoader() {
        super(null);
    }

    @Override
    protected int load(Bar b, NewsSection s, ChartDataset fc, Date symbolName, long beginBoundary, long endBoundary, long sessionEnd, boolean maxTime, boolean createPoints, DataSource dataSource) {
        // Non-detailed sections fall back to the parent's load.
        if (!(s instanceof DetailedNewsSection)) {
            return super.load(b, s, fc, symbolName, beginBoundary, endBoundary, sessionEnd, maxTime, createPoints, dataSource);
        }
        // The bar's high is passed as close and its volume as open. The duration is endBoundary
        // minus beginBoundary, and the bar's own time is used as its date.
        double close = b.getHigh();
        double open = b.getVolume();
        boolean lastTime = b.isLast();
        return ((DetailedNewsSection) s).loadFixed(true, b.getLabel(), open, close, symbolName, new Date(b.getTime()), new Date(sessionEnd), lastTime, endBoundary - beginBoundary, maxTime, createPoints, dataSource);
    }
}
