/*
 * Table row that wraps one scanner ScanItem. It takes the item's instrument at construction,
 * reports the item's contract and active state, and ties starting and stopping of updates to
 * activate and deactivate. Scan callbacks are accepted but do nothing, and createColumn returns
 * null, so the row adds no columns of its own.
 */
package feature.bot.statemachine.commands;

import jclient.OrderRowBase;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.TableLayout;

import scanner.Contract;
import scanner.ScanItem;
import scanner.ScanListener;
import scanner.ScanResponse;

public class ContractRow extends OrderRowBase
    implements ScanListener
{
    private final ScanItem source;

    @Override
    public int getRowType()
    {
        return 6;
    }

    @Override
    public int getRowGroup()
    {
        return 2;
    }

    @Override
    public int getRowFlags()
    {
        return 0;
    }

    @Override
    public void activate()
    {
        // The base activation runs before updates start; deactivate runs the base step before
        // stopping updates.
        super.activate();
        startUpdates();
    }

    @Override
    public void deactivate()
    {
        super.deactivate();
        stopUpdates();
    }

    /** Ends the row's updates once its table lets it go. */
    public void destroy()
    {
        deactivate();
    }

    public ContractRow(TableLayout layout, ScanItem contract)
    {
        super(layout);

        setInstrument(contract.getInstrument());
        this.source = contract;
    }

    @Override
    public Column createColumn(Layout instrument2, int option)
    {
        return null;
    }

    @Override
    public Contract getContract()
    {
        return this.source.getContract();
    }

    @Override
    public void onScanResult(Contract contract, ScanResponse request) {
    }

    @Override
    public void onScanUpdate(Contract contract, ScanResponse request) {
    }

    @Override
    public void onScanStart() {
    }

    /**
     * Reports the scan item's active state, not whether this row has been activated.
     */
    @Override
    public boolean isActive() {
        return this.source.isActive();
    }

    @Override
    public void onScanEnd() {
    }
}
