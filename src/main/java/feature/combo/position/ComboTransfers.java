package feature.combo.position;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import jutils.Log;

import talrenex.FixExecComboTransfer;

/**
 * The combo transfers applied to the combo positions, by the key of the position they went to.
 */
public class ComboTransfers {

    private final Map<String, List<FixExecComboTransfer>> transfers = new ConcurrentHashMap<>();

    /** Records the transfer as applied to the position. */
    public void apply(FixExecComboTransfer transfer, ComboPosition position) {
        transfers.computeIfAbsent(position.getPnlKey(), k -> new CopyOnWriteArrayList<>()).add(transfer);
        Log.info("Combo Transfer: " + transfer + " applied to " + position.getName());
    }

    private final Map<String, Instrument2> quoted = new ConcurrentHashMap<>();

    /** Records the combo instrument that the transfer's quoted definition gave, by its execution id. */
    public void applyQuote(FixExecComboTransfer transfer, Instrument2 instrument, Map<Integer, Double> legs) {
        quoted.put(transfer.getExecId(), instrument);
        Log.info("Combo Transfer: " + transfer + " quoted as " + instrument + " with legs " + legs);
    }

    /** The combo instrument quoted for the transfer, or null before its quote came. */
    public Instrument2 getQuotedInstrument(FixExecComboTransfer transfer) {
        return quoted.get(transfer.getExecId());
    }

    /** The transfers applied to the position, oldest first. */
    public List<FixExecComboTransfer> getTransfers(ComboPosition position) {
        final List<FixExecComboTransfer> list = transfers.get(position.getPnlKey());
        return list == null ? List.of() : list;
    }
}
