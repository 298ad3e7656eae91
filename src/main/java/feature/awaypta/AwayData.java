package feature.awaypta;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jutils.TradeTime;

import talrenex.ExecSource;

/**
 * What an execution done away holds: the away broker's code and name, the time of the last
 * away report, and how many reports came from each broker.
 */
public class AwayData {
    private boolean away;
    private String code;
    private String name;
    private TradeTime time;
    private final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();

    /** Takes the away broker and time of an away report, and counts the report for its broker. */
    public synchronized void update(ExecSource source) {
        away = source.isAway();
        code = source.getAwayCode();
        name = source.getAwayName();
        time = TradeTime.parse(source.getTransactTime());
        final Integer count = counts.get(code);
        counts.put(code, count == null ? 1 : count + 1);
    }

    public synchronized boolean isAway() {
        return away;
    }

    public synchronized String getCode() {
        return code;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized TradeTime getTime() {
        return time;
    }

    public synchronized Map<String, Integer> getCounts() {
        return Collections.unmodifiableMap(new LinkedHashMap<String, Integer>(counts));
    }
}
