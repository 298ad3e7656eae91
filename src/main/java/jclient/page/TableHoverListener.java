/*
 * Tracks the table cell under the mouse and sets the table cursor from it. A matching hotkey mouse
 * action shows a buy or sell cursor, a cell edited through a text component shows a text cursor,
 * and any other cell gets the default cursor. The hovered row, model column and whether an action
 * matched are kept between events. applyBorder reads them while rendering to outline the hovered
 * cell in white when it is also the focused cell and highlighting is on.
 */
package jclient.page;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

import jclicktrader.columns.renders.TradeCursors;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.Column;

import pelbetec.BuyAction;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMouseEvent;
import pelbetec.SellAction;

import jtable.basic.CellPainter;
import jtable.layout.LayoutModel;

import qmor.tickdot.HotspotPainter;

public class TableHoverListener extends MouseMotionAdapter {
    
    private static final Cursor textCursor = Cursor.getPredefinedCursor( Cursor.TEXT_CURSOR);
    /**
     * Only SellAction and BuyAction have cursors, and lookup is by exact class, so any other
     * matched action, subclasses included, leaves the cursor null.
     */
    private static final Map<Class<? extends CreateOrderAction>, Cursor> cursorByAction = new HashMap<>();
    
    static {
        cursorByAction.put( SellAction.class, TradeCursors.SELL_CURSOR);
        cursorByAction.put( BuyAction.class, TradeCursors.BUY_CURSOR);
    }
    
    private static ClientApp getApp() {
        return ClientApp.getInstance();
    }

    private final CustomTable table;
    
    private Column hoveredColumn;
    private int hoveredRow;
    private int hoveredModelColumn;
    private boolean hotspot;
    
    private boolean actionHovered;
    
    public TableHoverListener(CustomTable table) {
        this.table = table;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        int row = table.rowAtPoint( e.getPoint() );
        int col = table.convertColumnIndexToModel( table.columnAtPoint( e.getPoint() ) );
        Position pos = table.page().getRow( row);
        LayoutModel layout = table.layoutModel();
        Column column = layout.getColumn( col, row);
        CellPainter painter = column != null ? column.getPainter() : null;
        // A hotspot needs a column whose painter is a HotspotPainter that reports the pointer over
        // its hotspot; a null column gives false.
        boolean hotspot = painter instanceof HotspotPainter && ((HotspotPainter) painter).isOverHotspot( layout, e, pos, column);
        // Cursor and repaint work happens only when the Column object, the row or the hotspot
        // state changes.
        if (hoveredColumn != column || hoveredRow != row || this.hotspot != hotspot) {
            hoveredColumn = column;
            hoveredRow = row;
            hoveredModelColumn = col;
            this.hotspot = hotspot;

            Cursor cursor = null;
            
            HotkeyAction action = null;
            // Trading cursors are considered only for non-header rows of a tradable instrument,
            // when permissions allow trading and the pointer is not on a hotspot.
            if (pos != null && !pos.isHeader() && hoveredColumn != null) {
                boolean allowTrading = !Instrument2.isNotTradable( pos.getInstrument() ) && getApp().getPermissions().allowsTradingAction();
                if (allowTrading && !this.hotspot) {
                    HotkeyMouseEvent evt = table.createHotkeyMouseEvent( e);
                    if (evt != null) {
                        HotkeyMouseEvent[] events = table.hotkeyMgr().getMatchingEvents( evt);
                        if (events != null) {
                            // The first matching event that maps to an action wins, and later
                            // matches are ignored.
                            for( HotkeyMouseEvent k : events) { 
                                action = table.hotkeyMgr().getAction( (HotkeyEvent) k);
                                if (action != null) {
                                    break;
                                }
                            }
                            // The action is kept even when the hotkey cursor setting is off, so
                            // applyBorder can still highlight the cell.
                            if (getApp().getConfig().getTableConfig().showHotkeyCursor() && action != null) {
                                cursor = cursorByAction.get( action.getClass());
                            }
                        }
                    }
                }
            }
            
            // The text cursor applies only if no trading cursor was chosen and the column is
            // editable for this row through a DefaultCellEditor whose component is a text
            // component.
            if (cursor == null && hoveredColumn != null && pos != null) {
                TableCellEditor cellEditor = hoveredColumn.isEditable( layout, pos) 
                    ? hoveredColumn.getEditor( layout, pos)
                    : null;
                DefaultCellEditor ce = (DefaultCellEditor) ( cellEditor instanceof DefaultCellEditor ? cellEditor : null);
                if (ce != null && ce.getComponent() instanceof JTextComponent) {
                    cursor = textCursor;
                }
            }
            
            this.actionHovered = action != null;
            
            // A null cursor makes the table inherit its parent's cursor.
            table.setCursor( cursor);
            // Repainting lets applyBorder drop the outline from the old cell and draw it on the
            // new one.
            if (getApp().getConfig().getTableConfig().highlightHotkeyCell()) {
                table.repaint();
            }
        }
    }
    
    public void applyBorder( TableCellRenderer tcr, JComponent component, int vRow, int vColumn) {
        int modelColumn = table.convertColumnIndexToModel( vColumn);
        // Outlines only the hovered cell when an action matched there, highlighting is enabled,
        // and that cell is also the layout's focused cell.
        if (actionHovered
                && hoveredRow == vRow && hoveredModelColumn == modelColumn 
                && getApp().getConfig().getTableConfig().highlightHotkeyCell()
                && hoveredRow == table.layoutModel().getFocusedRow()
                && hoveredModelColumn == table.layoutModel().getFocusedColumn()) {
            Border b = component.getBorder();
            Insets borderInsets = b != null ? b.getBorderInsets( component) : null;
            // The border is replaced only when every inset is at least 1, so a 1-pixel white matte
            // around an inner matte in the background colour keeps the original insets. E.g.
            // insets of 2 on each side become 1 white plus 1 background.
            if (borderInsets != null && borderInsets.top >= 1 && borderInsets.left >= 1
                    && borderInsets.bottom >= 1 && borderInsets.right >= 1) {
                component.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createMatteBorder( 1, 1, 1, 1, Color.white), 
                        BorderFactory.createMatteBorder( borderInsets.top - 1, borderInsets.left - 1, borderInsets.bottom - 1, borderInsets.right - 1, component.getBackground()) ) );
            }
        }
    }
    
}
