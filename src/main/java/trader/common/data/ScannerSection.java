package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.Instrument2;
import jclient.Position;

import jtable.row.RowTable;

import jutils.Log;

import pelbetec.selection.Context;

/**
 * Takes rows of positions (PositionTransfer.FLAVOR) or instruments (INSTRUMENTS) dropped on a
 * component. Instruments come with the selection context of the table that they were dragged
 * from, when that table's handler is one of these too.
 */
public abstract class ScannerSection extends TransferHandler {
    public static final DataFlavor INSTRUMENTS = new DataFlavor(Instrument2[].class, "Instruments");

    /** The selection context of the table that a drag started from; null outside a drag. */
    private static volatile Context s_dragContext;

    @Override
    public void exportAsDrag(JComponent component, InputEvent event, int action) {
        s_dragContext = component instanceof RowTable ? getSelectionContext((RowTable)component) : null;
        super.exportAsDrag(component, event, action);
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        s_dragContext = null;
    }

    @Override
    public boolean canImport(TransferSupport support) {
        return support.isDataFlavorSupported(PositionTransfer.FLAVOR)
            || support.isDataFlavorSupported(INSTRUMENTS);
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (   !canImport(support)
            || !(support.getComponent() instanceof JComponent)) {
            return false;
        }
        JComponent target = (JComponent)support.getComponent();
        Transferable transferable = support.getTransferable();
        try {
            if (transferable.isDataFlavorSupported(PositionTransfer.FLAVOR)) {
                importPositions(target, (Position[])transferable.getTransferData(PositionTransfer.FLAVOR));
            } else {
                importInstruments(target, (Instrument2[])transferable.getTransferData(INSTRUMENTS), s_dragContext);
            }
            return true;
        } catch (UnsupportedFlavorException | IOException e) {
            Log.warn("Drop not taken", e);
            return false;
        }
    }

    protected abstract void importPositions(JComponent component, Position[] positions);

    protected abstract void importInstruments(JComponent component, Instrument2[] instruments, Context context);

    /**
     * @return the selection context of the table that this handler serves
     */
    public abstract Context getSelectionContext(RowTable table);

    /** The application the dropped data goes to. */
    protected static jclient.ClientApp getClient() {
        return jclient.ClientApp.getInstance();
    }
}
