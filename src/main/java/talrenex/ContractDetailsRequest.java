package talrenex;

import java.util.Collection;
import java.util.function.Consumer;

import jfix.ArConidExchangePair;

import trader.common.ContractRequests;

/**
 * The contract details of execution rows whose instruments are not resolved yet: their conid and
 * exchange pairs, asked for as one batch. The answer resolves the rows, which are then selected.
 */
public class ContractDetailsRequest implements Consumer<ContractRequests>
{
    final RowSelectionManager manager;
    final ArConidExchangePair pairs;
    final Collection<OrderRow> rows;

    ContractDetailsRequest(final RowSelectionManager manager, final ArConidExchangePair pairs, final Collection<OrderRow> rows) {
        this.manager = manager;
        this.pairs = pairs;
        this.rows = rows;
    }

    /** Sends the batch; its instruments go into the rows. */
    @Override
    public void accept(final ContractRequests requests) {
        requests.request(pairs, new BatchUpdateListener(this));
    }
}
