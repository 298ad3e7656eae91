package feature.demo;

import java.util.ArrayList;

import jclient.ContractWrapper;
import jclient.Instrument2;
import jclient.PositionModel;

import trader.common.data.ContentValue;

/**
 * One group of the demo's orders: once the contracts of its columns are resolved, each gets a row
 * of the group's order view, in the order of the columns.
 */
final class OrderGroup implements ContentValue {
    private final PositionModel view;
    private final ArrayList<ContractWrapper> columns;

    OrderGroup(PositionModel view, ArrayList<ContractWrapper> columns) {
        this.view = view;
        this.columns = columns;
    }

    /** A column whose contract was not found gets no row. */
    @Override
    public void onResolved(Instrument2[] contracts) {
        for (ContractWrapper column : columns) {
            for (Instrument2 contract : contracts) {
                if (contract.getConid() == column.getConid()) {
                    view.addInstrument(contract);
                    break;
                }
            }
        }
    }
}
