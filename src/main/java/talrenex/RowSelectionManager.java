/*
 * Accumulates OrderRow entries through addRow and, on clear, hands a copy to submitRows before
 * emptying the list. Rows that a local refresh resolves go to a RowSelectionTask queued via
 * Log.invokeLater. Rows still unresolved are marked PENDING and sent in one ContractDetailsRequest
 * through the client. selectRowsFor and getClient expose the private selection and client access.
 */
package talrenex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.TableSelector;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jutils.Log;

public class RowSelectionManager
{
    private final Collection<OrderRow> rows;
    private final ExecRowsModel table;
    
    private static ClientApp client() {
        return ClientApp.instance();
    }
    
    public RowSelectionManager(final ExecRowsModel table) {
        this.table = table;
        this.rows = new ArrayList<OrderRow>();
    }
    
    public void clear() {
        final int v = ControlFlags.secondary();
        final Collection<OrderRow> rows = this.rows;
        flush: {
            if (v != 0) {
                if (rows.isEmpty()) {
                    break flush;
                }
                // Copying into a HashSet before the list is emptied below gives the submission its
                // own collection and collapses equal rows.
                this.submitRows(new HashSet<OrderRow>(this.rows));
            }
            this.rows.clear();
        }
    }
    
    public void addRow(final OrderRow orderRow) {
        this.rows.add(orderRow);
    }
    
    // Rows still unresolved after a refresh are requested in one batch; rows the refresh resolved are handed to a task.
    private void submitRows(final Collection<OrderRow> collection) {
        final int u = ControlFlags.primary();
        final ArConidExchangePair arConidExchangePair = new ArConidExchangePair(collection.size());
        // Tracks pair keys already queued, so each conid/exchange key is requested once. Combo
        // legs bypass this and are always added, even when their key repeats.
        final Collection<Object> set = new HashSet<Object>(collection.size());
        final List<OrderRow> list = new ArrayList<OrderRow>();
        final Iterator<OrderRow> iterator = collection.iterator();
        int n;
        while (true) {
            if (iterator.hasNext()) {
                final OrderRow orderRow = iterator.next();
                final ExecReportElement order = orderRow.getOrder();
                n = Instrument2.isUnresolved(order.getContractInfo()) ? 1 : 0;
                if (u != 0) {
                    break;
                }
                if (n == 0) {
                    continue;
                }
                // Refreshing the exchange can resolve the contract locally; such rows need no
                // request and are collected for selection instead.
                order.refreshExchange();
                if (!Instrument2.isUnresolved(order.getContractInfo())) {
                    list.add(orderRow);
                    continue;
                }
                // Still-unresolved rows are set to Instrument2.PENDING. The ContractDetailsRequest
                // receives the whole collection, not only these rows.
                order.setAccountType(Instrument2.PENDING);
                final ConidExchangePair exchangePair = order.getConidExchangePair();
                if (ExecContext.isComboLeg(order) || set.add(exchangePair.getKey())) {
                    arConidExchangePair.add(exchangePair);
                }
                continue;
            }
            n = list.isEmpty() ? 1 : 0;
            break;
        }
        if (u == 0) {
            if (n == 0) {
                Log.invokeLater(new RowSelectionTask(this, list));
            }
            n = arConidExchangePair.size();
        }
        if (n > 0) {
            // Sent only when at least one pair was queued; if every row resolved locally, no
            // request goes out.
            client().submitRequest(new ContractDetailsRequest(this, arConidExchangePair, collection));
        }
    }
    
    private void selectRows(final Collection<OrderRow> collection) {
        final int u = ControlFlags.primary();
        int n = 0;
        // One slot per row, filled in the collection's iteration order and passed with -1 and 0 to
        // TableSelector.select.
        final int[] array = new int[collection.size()];
        for (final OrderRow orderRow : collection) {
            array[n++] = this.table.indexOf(orderRow);
            if (u != 0) {
                return;
            }
            if (u != 0) {
                break;
            }
        }
        TableSelector.select(ExecRowsModel.getView(this.table), array, -1, 0);
    }
    
    static void selectRowsFor(final RowSelectionManager manager, final Collection<OrderRow> collection) {
        manager.selectRows(collection);
    }
    
    static ClientApp getClient() {
        return client();
    }
}
