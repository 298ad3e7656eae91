package trader.common.data;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.SymbolRequest;

/**
 * Drags the request of a table row out of the table, as text.
 */
public class DragTransferHandler extends TransferHandler {
    private SymbolRequest m_dragRequest;

    /**
     * @param request the request of the row that the next drag carries
     */
    public void setDragRequest(SymbolRequest request) {
        m_dragRequest = request;
    }

    @Override
    public int getSourceActions(JComponent component) {
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent component) {
        return m_dragRequest == null ? null : new StringSelection(m_dragRequest.toString());
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        m_dragRequest = null;
    }
}
