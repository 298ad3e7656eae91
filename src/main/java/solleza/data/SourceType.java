package solleza.data;

import jconnection.service.DataSource;

/**
 * Where the bars of a section came from: the historical data service or the local cache.
 */
public enum SourceType {
    SERVER,
    CACHE;

    /** The source of bars loaded from the data source; bars of no known source count as the server's. */
    public static SourceType of(DataSource dataSource) {
        return dataSource == DataSource.CACHE ? CACHE : SERVER;
    }
}
