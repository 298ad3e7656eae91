package feature.combo.position;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import jcolumn.portfolio.PositionView;

import talrenex.FixExecComboTransfer;

/**
 * Aggregates a group of positions into the combo position of an account in a view: one combo
 * position a key, made on first use from the group's combo and the transfers applied to it.
 */
public class ComboAggregator {

    private final Map<String, ComboPosition> positions = new ConcurrentHashMap<String, ComboPosition>();

    /** The combo position of the group's combo for the account (its number, else the group's) in the view. */
    public ComboPosition aggregate(String account, PositionView view, ComboPosition group) {
        if (group == null) {
            return null;
        }
        final long accountId = accountIdOf(account, group);
        final String key = accountId + "/" + view + "/" + group.getConid();
        return positions.computeIfAbsent(key, k -> {
            final ComboPosition position = new ComboPosition(accountId, view, group.getConid());
            position.setInstrument(group.getInstrument(), null);
            final ComboTransfers transfers = ClientApp.getInstance().getServices().getComboTransfers();
            for (FixExecComboTransfer transfer : transfers.getTransfers(group)) {
                position.applyTransfer(transfer);
            }
            return position;
        });
    }

    private static long accountIdOf(String account, ComboPosition group) {
        try {
            return account == null ? group.getAccountNumber() : Long.parseLong(account.trim());
        } catch (NumberFormatException e) {
            return group.getAccountNumber();
        }
    }
}
