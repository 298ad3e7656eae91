/*
 * Position table for the future EFP page with an instrument context menu driven by the shared
 * selection services. The constructor wires a TableSelectionProvider into the popup menu, a right
 * click selects the row and shows the menu, and destroy releases both.
 */
package feature.company.fundamentals.ui;

import java.awt.Point;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.InstrumentPopupMenu;
import jclient.Position;
import jclient.PositionModel;
import jclient.page.PageTable;

import pelbetec.selection.TableSelectionProvider;

class FundamentalsFutureEfpView$FutureEfpTable extends CustomTable
        implements PageTable {

    private final InstrumentPopupMenu m_popupMenu;
    private final TableSelectionProvider m_selectionProvider;

    FundamentalsFutureEfpView$FutureEfpTable(FundamentalsScannerPage controller,
                                                    PositionModel model) {
        super(model);
        this.owner = controller;
        // The selection provider links this table to the global selection manager; the popup menu
        // is built on it, so the provider must exist first.
        m_selectionProvider = new TableSelectionProvider(control().selectionServices().selectionManager(), getContext(), this);
        m_popupMenu = new InstrumentPopupMenu(hotkeyMgr(), m_selectionProvider);
    }

    /**
     * Empty override turns off drag and drop for this table.
     */
    @Override
    protected void initDragAndDrop() {
    }

    @Override
    protected void handleRightClick(int rowIndex, Point p) {
        // Selects the clicked row first so the menu and selection provider act on the row under
        // the mouse.
        setRowSelectionInterval(rowIndex, rowIndex);

        final boolean compat = HtmlTable.isNotCompatMode();
        final Position pos = page().getRow(rowIndex);
        final Instrument2 instrument = pos.getInstrument();
        // In compat mode, rows without an instrument get no menu; otherwise the menu is populated
        // for the position and shown at the click point.
        if(!compat)
        {
            if (instrument == null) {
                return;
            }

            control().selectionServices().menuBuilder().populate(pos, getContext(), m_popupMenu.getMenu());
            m_popupMenu.show(this, instrument, p);
        }
    }

    @Override
    public void destroy() {
        // Provider and menu are released after the base table is destroyed.
        super.destroy();

        m_selectionProvider.destroy();
        m_popupMenu.destroy();
    }


    /**
     * Page that created this table.
     */
    final FundamentalsScannerPage owner;

}
