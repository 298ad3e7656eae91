package solleza.data;

import solleza.freechartbridge.ChartDataset;
import solleza.xml.Bar;

import java.util.Date;

import jconnection.service.DataSource;

/**
 * Puts the bars of a historical result into a section, one bar a call. Each loader reads the bar's
 * values its own way.
 */
abstract class BarLoader {
    BarLoader(LoaderToken token) {
    }

    /**
     * @param start the start of the data, handed to the section as given
     * @param beginBoundary the time the bar starts at, in ms
     * @param endBoundary the time the bar ends at, in ms: the section keeps the bar under it
     * @param sessionEnd the end of the bar's trading session, in ms
     * @param maxTime true when the bar is the newest the section has been given
     * @param createPoints false to only update a point the section already has
     * @return the index of the bar in the section, -1 when it was not added
     */
    protected abstract int load(Bar b, NewsSection s, ChartDataset fc, Date start, long beginBoundary, long endBoundary, long sessionEnd,
                                boolean maxTime, boolean createPoints, DataSource dataSource);
}
