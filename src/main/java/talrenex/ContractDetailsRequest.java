package talrenex;

import java.util.Collection;

import elrelin.batch.BatchResultListener;

import jfix.ArConidExchangePair;

/**
 * The contract details of execution rows whose instruments are not resolved yet: their conid and
 * exchange pairs, asked for as one batch. The answer resolves the rows, which are then selected.
 */
public class ContractDetailsRequest
{
    final RowSelectionManager manager;
    final ArConidExchangePair pairs;
    final Collection<OrderRow> rows;

    ContractDetailsRequest(final RowSelectionManager manager, final ArConidExchangePair pairs, final Collection<OrderRow> rows) {
        this.manager = manager;
        this.pairs = pairs;
        this.rows = rows;
    }

    public ArConidExchangePair getPairs() {
        return pairs;
    }

    /** Takes the instruments of the batch into the rows. */
    public BatchResultListener getListener() {
        return new BatchUpdateListener(this);
    }
}
