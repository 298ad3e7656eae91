package feature.combo.position;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /** The transfers applied to the position, oldest first. */
    public List<FixExecComboTransfer> getTransfers(ComboPosition position) {
        final List<FixExecComboTransfer> list = transfers.get(position.getPnlKey());
        return list == null ? List.of() : list;
    }
}
