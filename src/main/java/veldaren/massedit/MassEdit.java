package veldaren.massedit;

import java.util.ArrayList;
import java.util.List;

import belvalio.BlotterSettings2;

/**
 * A mass edit of orders: run() first sets the quantities of the edited rows, then sends the rows
 * that remain to be sent. Both start with all the rows given; a subclass gives the settings and
 * what each step does.
 */
public abstract class MassEdit implements Runnable {

    private final List<MassEditRow> editedRows;
    private final List<MassEditRow> sentRows;

    protected MassEdit(List<MassEditRow> rows) {
        this.editedRows = new ArrayList<MassEditRow>(rows);
        this.sentRows = new ArrayList<MassEditRow>(rows);
    }

    protected List<MassEditRow> editedRows() {
        return editedRows;
    }

    /** The rows still to be sent; sendOrders clears it once they are. */
    protected List<MassEditRow> sentRows() {
        return sentRows;
    }

    /** The edit the rows' settings are applied in: this one. */
    protected MassEdit editContext() {
        return this;
    }

    @Override
    public void run() {
        applyQuantities();
        sendOrders();
    }

    protected abstract BlotterSettings2 settings();

    protected abstract void applyQuantities();

    protected abstract void sendOrders();
}
