package trader.common.data.table;

import java.awt.Dimension;

import javax.swing.TransferHandler;

import jclient.ActionContext;
import jclient.RowBase;
import jclient.record.KeepAliveListener;

import jcolumn.Layout;

import jtable.basic.BranchFlags;
import jtable.overline.OverlineDataType;
import jtable.rowitem.RowItem;

import jutils.Log;

import pelbetec.selection.SelectionItem;

import belvalio.IContentProvider;

import veldaren.TableSettings;

/**
 * A layout table of a content window: its columns follow the layout, at most rowLimit rows are
 * shown without scrolling, and rows can be dragged out of it.
 */
public class DataTable extends LayoutTableBase implements KeepAliveListener {
    private final Layout m_layout;
    private int m_rowLimit;

    public DataTable(IContentProvider contentProvider,
                     Layout layout,
                     String title,
                     BranchFlags<RowBase> model,
                     LayoutColumnModel columnModel,
                     TableSettings settings) {
        super(model, columnModel);
        m_layout = layout;
        setName(title);
        getAccessibleContext().setAccessibleName(title);
    }

    /**
     * @return the layout that the columns follow
     */
    public Layout columnLayout() {
        return m_layout;
    }

    /**
     * Keep-alive subscriptions are refused unless a table allows them.
     */
    @Override
    public boolean keepAliveAllowed() {
        return false;
    }

    /**
     * @param action the drag action (a TransferHandler constant); NONE turns row dragging off
     */
    public void setDragAction(int action) {
        setDragEnabled(action != TransferHandler.NONE);
    }

    /**
     * @param rowLimit how many rows are shown without scrolling; 0 for no limit
     */
    public void setRowLimit(int rowLimit) {
        m_rowLimit = rowLimit;
        revalidate();
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        Dimension size = super.getPreferredScrollableViewportSize();
        if (m_rowLimit <= 0) {
            return size;
        }
        int rows = Math.max(1, Math.min(m_rowLimit, getRowCount()));
        return new Dimension(size.width, rows * getRowHeight());
    }

    /**
     * Whether the rows of the selection can be deleted: a table that allows it says so.
     */
    public boolean canDelete(SelectionItem selectionItem) {
        return false;
    }

    public void delete(SelectionItem selectionItem, ActionContext userContext) {
        Log.warn("Rows of " + getName() + " cannot be deleted");
    }

    /**
     * Marks the table as showing overlines of the type: its overline model is made and registered
     * the first time, so that the rows' overlines of that type can then be shown.
     */
    public void markOverline(OverlineDataType type) {
        if (getOverlineModel(type) == null) {
            registerOverline(type);
        }
    }

    /**
     * Shows or hides the row's overline of the type.
     */
    public void setOverline(RowItem row, OverlineDataType type, boolean visible) {
        setOverlineVisible(row, type, visible);
    }
}
