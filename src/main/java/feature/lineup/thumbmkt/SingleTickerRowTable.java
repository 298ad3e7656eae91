/*
 * CustomTable for a mosaic thumbnail. It uses the DAILY_LINEUP font and the HotkeyMgr it is given,
 * and it has no column popup, no popup-trigger handling, no overline models and no overline
 * setting.
 */
package feature.lineup.thumbmkt;

import feature.font.FontType;

import java.awt.event.MouseEvent;

import javax.swing.border.Border;

import jclient.CustomTable;
import jclient.PositionModel;
import jclient.popup.TableColumnPopupMenu;

import pelbetec.HotkeyMgr;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

public class SingleTickerRowTable extends CustomTable {
    private final HotkeyMgr m_hotkeyMgr;

    @Override
    public pelbetec.HotkeyMgr hotkeyMgr() {
        return this.m_hotkeyMgr;
    }

    @Override
    protected TableColumnPopupMenu createPopupAdapter(CustomTable customTable) {
        return null;
    }

    @Override
    protected boolean isMosaicTable() {
        return true;
    }

    @Override
    public boolean overlineSettingEnabled() {
        return false;
    }

    @Override
    protected void onPopupTrigger(MouseEvent evt) {
    }

    public SingleTickerRowTable(PositionModel aModel, HotkeyMgr hotkeyMgr) {
        super(aModel);
        this.m_hotkeyMgr = hotkeyMgr;
        // Width changes are shared by every column.
        // Columns have no margin between them.
        setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
        getColumnModel().setColumnMargin(0);
    }

    /** Selects the row alone; it is scrolled into view only when asked. */
    public void selectRow(int row, boolean scroll) {
        if (scroll) {
            selectRow(row);
        } else if (row >= 0 && row < getRowCount()) {
            getSelectionModel().setSelectionInterval(row, row);
        }
    }

    @Override
    public OverlineModel createOverlineModel(OverlineDataType type) {
        return null;
    }

    @Override
    public FontType getFontType() {
        return FontType.DAILY_LINEUP;
    }

    /**
     * Any border passed in is ignored, so calling setBorder never changes this table's border.
     */
    @Override
    public void setBorder(Border border) {
    }
}
