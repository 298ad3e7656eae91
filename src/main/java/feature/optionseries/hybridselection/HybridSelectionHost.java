package feature.optionseries.hybridselection;

import feature.font.FontType;
import feature.optionseries.hybridselection.HybridSelectionModel.SelectMode;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;

import trader.common.tag.TagDescription;

/**
 * Owns one hybrid selection: the items (radio choices) shown in the popup's left pane, the rows of
 * the check-box list in its right pane, and the panel that opens the popup. Choosing an item
 * makes it current and lets the subclass check the rows it stands for (updateRows); the
 * registered listeners then learn that the selection changed.
 */
public abstract class HybridSelectionHost<T> {

    private final List<HybridSelectionItem> items = new ArrayList<HybridSelectionItem>();
    private final List<SelectionChangeListener> listeners = new CopyOnWriteArrayList<SelectionChangeListener>();
    private final ButtonGroup buttonGroup = new ButtonGroup();
    private final Set<Object> impliedValues = new HashSet<Object>();
    private SelectionList list;
    private HybridSelectionPanel panel;
    private HybridSelectionItem currentItem;
    private HybridSelectionItem activeItem;
    private Object[] rows = new Object[0];
    private boolean enabled = true;

    /** @return the tag whose text is the default title */
    protected abstract TagDescription getTag();

    /** Adds the items with addItem; called each time the items are read. */
    protected abstract void initItems();

    /** Checks the rows that the current item stands for. */
    protected abstract void updateRows();

    /** @return whether more than one row can be checked */
    protected boolean allowsMultiple() {
        return true;
    }

    /** @return whether a row may be shown in the list */
    protected boolean accepts(Object value) {
        return true;
    }

    public SelectionList getList() {
        if (list == null) {
            list = new SelectionList(this);
        }
        return list;
    }

    public HybridSelectionPanel getPanel() {
        if (panel == null) {
            panel = new HybridSelectionPanel(this);
            panel.setText(getDefaultTitle());
        }
        return panel;
    }

    public FontType getFontType() {
        return getPanel().getFontType();
    }

    protected void addItem(HybridSelectionItem item) {
        items.add(item);
    }

    public List<HybridSelectionItem> getItems() {
        initItems();
        return Collections.unmodifiableList(new ArrayList<HybridSelectionItem>(items));
    }

    public ButtonGroup getButtonGroup() {
        return buttonGroup;
    }

    /** @return the item whose choice the rows follow, or null while the rows are picked by hand */
    public HybridSelectionItem getCurrentItem() {
        return currentItem;
    }

    protected void setCurrentItem(HybridSelectionItem item) {
        currentItem = item;
        if (item != null) {
            activeItem = item;
        }
    }

    /** @return the item chosen last, which stays after the rows are picked by hand */
    public HybridSelectionItem getActiveItem() {
        return activeItem;
    }

    /** Makes the item current (null for none), checks its rows and tells the listeners. */
    public void selectItem(HybridSelectionItem item) {
        setCurrentItem(item);
        if (item != null) {
            item.setSelected(true);
        } else {
            buttonGroup.clearSelection();
        }
        updateRows();
        impliedValues.clear();
        if (item != null) {
            impliedValues.addAll(Arrays.asList(getList().getSelectedValues()));
        }
        updateTitle();
        fireSelectionChanged();
    }

    /** A click on an item's radio or Enter in its field. */
    public void onItemSelected(HybridSelectionItem item) {
        selectItem(item);
    }

    /** Runs the listeners later on the event thread, with this host as the source. */
    public void fireSelectionChanged() {
        SwingUtilities.invokeLater(new ListRefreshTask(this));
    }

    public void addSelectionChangeListener(SelectionChangeListener listener) {
        listeners.add(listener);
    }

    public void removeSelectionChangeListener(SelectionChangeListener listener) {
        listeners.remove(listener);
    }

    static List<SelectionChangeListener> getListeners(HybridSelectionHost<?> host) {
        return host.listeners;
    }

    /**
     * MULTI_SELECT while a current item decides the rows, SINGLE_SELECT while they are picked one
     * by one in the list.
     */
    public SelectMode getSelectMode() {
        return currentItem != null ? SelectMode.MULTI_SELECT : SelectMode.SINGLE_SELECT;
    }

    static SelectMode getSelectMode(HybridSelectionHost<?> host) {
        return host.getSelectMode();
    }

    /** @return whether the row was among those that the last chosen item checked */
    public boolean isImplicitlySelected(Object value) {
        return impliedValues.contains(value);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        getPanel().updateVisibility();
    }

    /** Makes sure the popup finds the items and the current rows. */
    public void beforePopupShown() {
        initItems();
        getList().refresh();
    }

    /** The popup closed: the panel shows the selection it left. */
    public void onDialogClose() {
        updateTitle();
        getPanel().updateSelectionColors();
    }

    /** Replaces the rows; only those that accepts lets through are kept. */
    protected void setRows(Object[] values) {
        List<Object> kept = new ArrayList<Object>();
        for (Object value : values) {
            if (accepts(value)) {
                kept.add(value);
            }
        }
        rows = kept.toArray();
    }

    /** @return the rows that are instances of type, in their order */
    public <R> R[] getRows(Class<R> type) {
        return filter(Arrays.asList(rows), type);
    }

    /** @return the checked rows that are instances of type */
    public <R> R[] getSelectedValues(Class<R> type) {
        return filter(Arrays.asList(getList().getSelectedValues()), type);
    }

    @SuppressWarnings("unchecked")
    private static <R> R[] filter(List<Object> values, Class<R> type) {
        List<R> result = new ArrayList<R>();
        for (Object value : values) {
            if (type.isInstance(value)) {
                result.add(type.cast(value));
            }
        }
        return result.toArray((R[]) Array.newInstance(type, result.size()));
    }

    /** Shows the current rows and title. */
    protected void refreshView() {
        getList().refresh();
        updateTitle();
    }

    public void updateTitle() {
        HybridSelectionItem item = getCurrentItem();
        getPanel().setText(item == null ? getDefaultTitle() : item.getDescription());
    }

    public String getDefaultTitle() {
        return getTag().getText();
    }

    public void destroy() {
        listeners.clear();
        if (panel != null) {
            panel.destroy();
        }
    }
}
