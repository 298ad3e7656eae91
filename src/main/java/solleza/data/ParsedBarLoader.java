/*
 * Like the fixed-value loader, but reads the bar's high and volume as text and parses them before
 * calling loadParsed on a DetailedNewsSection. Sections of any other type go to the parent loader.
 */
package solleza.data;

import solleza.freechartbridge.ChartDataset;
import solleza.xml.Bar;

import java.util.Date;

import jconnection.service.DataSource;

final class ParsedBarLoader extends DetailedBarLoader {
    ParsedBarLoader() {
        super(null);
    }

    @Override
    protected int load(Bar b, NewsSection s, ChartDataset fc, Date symbolName, long beginBoundary, long endBoundary, long sessionEnd, boolean maxTime, boolean createPoints, DataSource dataSource) {
        if (!(s instanceof DetailedNewsSection)) {
            return super.load(b, s, fc, symbolName, beginBoundary, endBoundary, sessionEnd, maxTime, createPoints, dataSource);
        }
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null text, so a malformed bar aborts this load.
        double close = Double.parseDouble(b.getHighText());
        double open = Double.parseDouble(b.getVolumeText());
        boolean lastTime = b.isLast();
        return ((DetailedNewsSection) s).loadParsed(true, b.getLabel(), open, close, symbolName, new Date(b.getTime()), new Date(sessionEnd), lastTime, endBoundary - beginBoundary, maxTime, createPoints, dataSource);
    }
}
