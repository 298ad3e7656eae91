/*
 * Check box list showing the host's rows. Each row's checked state lives in the CheckBoxListModel
 * and is read or set by index. Mouse handling goes to the base list first and is then reported to
 * the host through fireSelectionChanged. Rows are drawn by CheckBoxCellRenderer, which caches one
 * shared check box UI on this list through the static accessors.
 */
package feature.optionseries.hybridselection;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;

import veldaren.CheckBoxList;
import veldaren.CheckBoxListModel;

public class SelectionList
                          extends
                             CheckBoxList {

    /**
     * Stays null until CheckBoxCellRenderer first asks for a UI, then holds that UI for every row.
     */
    private HybridSelectionButton$CheckBoxUI checkBoxUI = null;
    final HybridSelectionHost<?> owner;

    /**
     * This casts on every call, so the model must stay a CheckBoxListModel; any other model makes
     * these methods throw ClassCastException.
     */
    private CheckBoxListModel getTypedModel() {
        return (CheckBoxListModel) super.getModel();
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        return super.getPreferredListSize();
    }

    public SelectionList(HybridSelectionHost<?> host) {
        super(true);
        this.owner = host;
    }

    @Override
    protected JCheckBox createCheckBox() {
        return new CheckBoxCellRenderer(this);
    }

    public int getSelectedCount() {
        return getTypedModel().getSelectionCount();
    }

    public Object getSelectedItem() {
        return getTypedModel().getElementAt(getTypedModel().getSelectionIndex());
    }

    @Override
    protected void handleMouseEvent(MouseEvent e) {
        // The base handling runs first, so the host is notified only after the event has been
        // applied to the list.
        super.handleMouseEvent(e);
        owner.fireSelectionChanged();
    }

    /** Shows the host's rows, keeping the checks of the rows that stay. */
    public void refresh() {
        // Checks are saved by value before the model is cleared, then matched against the new
        // rows. A row no longer offered loses its check, and a new row starts unchecked.
        final Object[] checked = getSelectedValues();
        final CheckBoxListModel model = getTypedModel();
        model.clear();
        for (final Object row : owner.getRows(Object.class)) {
            model.addElement(row);
        }
        // Restores the saved checks onto the reloaded rows.
        setCheckedValues(checked);
        revalidate();
        repaint();
    }

    /** @return the checked rows, in list order */
    @Override
    public Object[] getSelectedValues() {
        final CheckBoxListModel model = getTypedModel();
        final List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < model.getSize(); i++) {
            if (model.isChecked(i)) {
                values.add(model.getElementAt(i));
            }
        }
        return values.toArray();
    }

    /** Checks exactly the rows that equal one of the values. */
    public void setCheckedValues(Object[] values) {
        // Values must not be null; an empty array unchecks every row. Rows match by equals and
        // hashCode, so values {A, C} on rows A, B, C check A and C and uncheck B.
        final Set<Object> wanted = new HashSet<Object>(Arrays.asList(values));
        final CheckBoxListModel model = getTypedModel();
        for (int i = 0; i < model.getSize(); i++) {
            model.setChecked(i, wanted.contains(model.getElementAt(i)));
        }
    }

    public void setAllChecked(boolean checked) {
        final CheckBoxListModel model = getTypedModel();
        for (int i = 0; i < model.getSize(); i++) {
            model.setChecked(i, checked);
        }
    }

    /** Clears the checks as well as the list selection. */
    @Override
    public void clearSelection() {
        super.clearSelection();
        // The list selection and the model checks are separate state, so clearing one does not
        // clear the other.
        setAllChecked(false);
    }

    /** Redraws the rows after their checks changed. */
    public void refreshChecks() {
        final int size = getTypedModel().getSize();
        if (size > 0) {
            // Repaints only the span from the first to the last cell; an empty list has no cells,
            // so nothing is repainted.
            repaint(getCellBounds(0, size - 1));
        }
    }

    /** @return whether the checks are the default: none, or every row */
    public boolean hasDefaultSelection() {
        final int count = getSelectedCount();
        // With 4 rows, 0 or 4 checked counts as default and 2 does not. An empty list is default
        // because 0 equals its size.
        return count == 0 || count == getTypedModel().getSize();
    }

    static HybridSelectionButton$CheckBoxUI getCheckBoxUI(SelectionList list) {
        return list.checkBoxUI;
    }

    /**
     * Returns the UI it stored, so the caller can store and use it in one expression.
     */
    static HybridSelectionButton$CheckBoxUI setCheckBoxUI(SelectionList list,
                                                          HybridSelectionButton$CheckBoxUI ui) {
        list.checkBoxUI = ui;
        return ui;
    }
}
