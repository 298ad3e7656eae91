package feature.optionseries.hybridselection;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

import veldaren.CheckBoxList;
import veldaren.CheckBoxListModel;

/**
 * Check-box list owned by a host. Its cells use CheckBoxCellRenderer and one shared check-box UI.
 */
public class SelectionList
                          extends
                             CheckBoxList {

    /**
     * Stays null until the cell renderer first creates it.
     */
    private HybridSelectionButton$CheckBoxUI checkBoxUI = null;
    final HybridSelectionHost<?> owner;

    private CheckBoxListModel getTypedModel() {
        return (CheckBoxListModel) super.getModel();
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        // Reports the full list size, so an enclosing scroll pane sizes itself to show every row.
        return super.getPreferredListSize();
    }

    public SelectionList(HybridSelectionHost<?> host) {
        super(false);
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
        // The base class updates the checks first, so listeners see the new state.
        super.handleMouseEvent(e);
        owner.fireSelectionChanged();
    }

    static HybridSelectionButton$CheckBoxUI getCheckBoxUI(SelectionList list) {
        return list.checkBoxUI;
    }

    /**
     * Returns ui so the caller can use it inline.
     */
    static HybridSelectionButton$CheckBoxUI setCheckBoxUI(SelectionList list,
                                                          HybridSelectionButton$CheckBoxUI ui) {
        list.checkBoxUI = ui;
        return ui;
    }
}
