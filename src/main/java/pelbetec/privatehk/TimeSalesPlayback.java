package pelbetec.privatehk;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.QuoteRecorder;

import twslaunch.jutils.MessageWriter;

/**
 * Plays back the time and sales that the session recorded: each recorded tick of the contracts
 * whose symbol contains the filter, in the order they came, to the writer.
 */
final class TimeSalesPlayback {

    private TimeSalesPlayback() {
    }

    /**
     * Writes the playback; a playback id of 0 plays nothing back.
     *
     * @return the number of ticks played back
     */
    static int start(int playbackId, String filter, MessageWriter writer) {
        if (playbackId == 0) {
            writer.writeLine("no playback");
            return 0;
        }
        writer.writeLine("playback " + playbackId);
        int count = 0;
        for (Instrument2 contract : ClientApp.getInstance().getContractCache().list()) {
            if (filter != null && !contract.getSymbol().contains(filter)) {
                continue;
            }
            for (QuoteRecorder.Tick tick : contract.quote().recorder().getTicks()) {
                writer.writeLine(contract.getSymbol() + " " + tick.contractKey + " " + tick.time + " bid " + tick.bid + " ask " + tick.ask);
                count++;
            }
        }
        writer.writeLine("playback " + playbackId + ": " + count + " tick(s)");
        return count;
    }

    /** The time and sales lines that simulations added, by session id. */
    private static final java.util.Map<Integer, java.util.List<String>> s_added = new java.util.concurrent.ConcurrentHashMap<Integer, java.util.List<String>>();

    /** Adds a time and sales line to those of the session and writes how many it has now. */
    static void add(int sessionId, String line, MessageWriter writer) {
        java.util.List<String> lines = s_added.computeIfAbsent(sessionId, id -> new java.util.concurrent.CopyOnWriteArrayList<String>());
        lines.add(line);
        writer.writeLine("time and sales of session " + sessionId + ": " + lines.size() + " line(s), last " + line);
    }

    /** Drops the time and sales lines added to the session. */
    static void clear(int sessionId) {
        s_added.remove(sessionId);
    }
}
