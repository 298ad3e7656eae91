package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.OpenOrder;
import jclient.Position;
import jclient.TopView;

import jcolumn.composite.ButtonLabelUI;

import jtable.basic.BranchFlags;
import jtable.basic.TextRenderer;
import jtable.rowitem.RowItem;

/**
 * An order column whose cells are buttons acting on the row's order. A row is busy while the
 * action it started runs; a row in a frozen view cannot act.
 */
public class ButtonOrderColumn extends OrderColumn {

    /** Background of a highlighted button. */
    public static final Color HIGHLIGHT_BACKGROUND = Color.WHITE;

    /** Tells whether an order belongs to this session. */
    public interface Ownership {
        boolean isOwn(OpenOrder order);
    }

    private static final Ownership SESSION_OWNERSHIP = new Ownership() {
        @Override
        public boolean isOwn(OpenOrder order) {
            return !OpenOrder.isEmpty(order) && !order.isReadOnly();
        }
    };

    protected Color activeColor = new Color(0, 140, 0);
    protected Color inactiveColor = Color.GRAY;

    /** The cells' label, drawn as a button (ButtonLabelUI) from the client properties that renderCell sets for its row. */
    private static final TextRenderer BUTTON_RENDERER = new TextRenderer() {
        private static final long serialVersionUID = 1L;

        {
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        @Override
        public void updateUI() {
            setUI(ButtonLabelUI.INSTANCE);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            putClientProperty(ButtonLabelUI.AROUND_BG_KEY, null);
            putClientProperty(ButtonLabelUI.PRESSED_IN_KEY, null);
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    };

    private final transient Set<Object> busyRows = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private transient Object pressedRow;
    private transient Object highlightedRow;

    public ButtonOrderColumn(int id, CompanyTickerModel category) {
        super(id, category);
    }

    public Ownership getOwnership(Position position) {
        return SESSION_OWNERSHIP;
    }

    /** True while the action started on the row runs. */
    public boolean isBusy(BranchFlags flags, Object row) {
        return busyRows.contains(row);
    }

    public void setBusy(Object row, boolean busy) {
        if (busy) {
            busyRows.add(row);
        } else {
            busyRows.remove(row);
        }
    }

    /** A row of a frozen view shows old data and cannot act. */
    public boolean isFrozen(Object row) {
        return row instanceof Position && ((Position) row).getTopView() == TopView.FROZEN;
    }

    public boolean isHighlighted(BranchFlags flags, Object row) {
        return row != null && row == highlightedRow;
    }

    public void setHighlighted(Object row) {
        this.highlightedRow = row;
    }

    public boolean isPressedIn(Object row) {
        return row != null && row == pressedRow;
    }

    /** A click presses the row's button. */
    public void handleClick(BranchFlags flags, Object row, MouseEvent event) {
        pressedRow = row;
    }

    /** A click reaches handleClick only on a row with an order: a row without one has no button (prepareRenderer). */
    @Override
    public void mouseClicked(BranchFlags flags, Object row, MouseEvent event) {
        if (isApplicable(flags, row)) {
            super.mouseClicked(flags, row, event);
        }
    }

    public boolean isFilterable() {
        return false;
    }

    /** Brightened rows draw their button in the highlight color. */
    public boolean isBrightened(RowItem row) {
        return row != null && row == highlightedRow;
    }

    /** Button columns have no header text. */
    public String headerTextFor(BranchFlags flags) {
        return "";
    }

    @Override
    public TableCellRenderer getRenderer(BranchFlags flags) {
        return BUTTON_RENDERER;
    }

    /** A row with an order is drawn by renderCell; a row without one as an order column draws it. */
    @Override
    public void prepareRenderer(BranchFlags flags, Object row, Component component, boolean editable, boolean selected) {
        if (row instanceof Position && orderOf((Position) row) != null) {
            renderCell(flags, row, component, !isBusy(flags, row) && !isFrozen(row), isPressedIn(row));
        } else {
            super.prepareRenderer(flags, row, component, editable, selected);
        }
    }

    /** Draws the row's button: the title, in the active color when the order can act. */
    public void renderCell(BranchFlags flags, Object row, Component component, boolean active, boolean pressed) {
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setText(getHeaderText());
        } else if (component instanceof JLabel) {
            ((JLabel) component).setText(getHeaderText());
        }
        component.setBackground(active ? activeColor : inactiveColor);
        if (getForeground() != null) {
            component.setForeground(getForeground());
        }
    }
}
