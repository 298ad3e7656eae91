package elrelin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ji18n.Language;

import jfix.SecurityType;

/**
 * A filter column: the distinct values that the definitions of one security type have in a
 * column, shown as a list to pick from.
 */
public abstract class FilterColumn<T> implements IdentifiedColumn {

    private final ColumnIdEnum columnId;
    private final SecurityType secType;
    private final boolean isMonth;
    private final Set<T> items = new LinkedHashSet<T>();
    private final DefinitionListView list = new DefinitionListView();
    private JComponent component;
    private SecDefListPanel owner;
    private LayoutState layoutState = LayoutState.ACTIVE;

    protected FilterColumn(ColumnIdEnum columnId, SecurityType secType, boolean isMonth) {
        this.columnId = columnId;
        this.secType = secType;
        this.isMonth = isMonth;
    }

    @Override
    public ColumnIdEnum getColumnId() {
        return columnId;
    }

    public SecurityType getSecType() {
        return secType;
    }

    /** @return true when the column's values are contract months */
    public boolean isMonth() {
        return isMonth;
    }

    public Set<T> getItems() {
        return items;
    }

    public Set<T> getValues() {
        return items;
    }

    public void setItems(Set<T> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public JList getList() {
        return list;
    }

    /** Fills the list with the items, sorted when the column is sortable. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void rebuild() {
        final List<T> values = new ArrayList<T>(items);
        if (isSortable()) {
            Collections.sort((List) values);
        }
        final DefaultListModel<Object> model = new DefaultListModel<Object>();
        for (T value : values) {
            model.addElement(value);
        }
        list.setModel(model);
    }

    @Override
    public void refresh() {
        rebuild();
    }

    /** @return the column's component, made on first use */
    public JComponent getComponent() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }

    protected JComponent createComponent() {
        return new JScrollPane(list);
    }

    protected boolean isSortable() {
        return false;
    }

    public String getTitle() {
        return Language.getText(getTitleTag());
    }

    public String getTitleTag() {
        return columnId.titleTag();
    }

    /** Lets the panel hear the list's selection; a former owner stops hearing it. */
    public void setOwner(SecDefListPanel newOwner) {
        if (owner != null) {
            list.removeListSelectionListener(owner);
        }
        owner = newOwner;
        list.addListSelectionListener(newOwner);
    }

    public LayoutState getLayoutState() {
        return layoutState;
    }

    public void setLayoutState(LayoutState layoutState) {
        this.layoutState = layoutState;
    }

    /** Picks those of the values that the list holds; the others are no longer picked. */
    public void select(Object[] values) {
        list.clearSelection();
        javax.swing.ListModel<Object> model = list.getModel();
        for (Object value : values) {
            for (int i = 0; i < model.getSize(); i++) {
                if (model.getElementAt(i).equals(value)) {
                    list.addSelectionInterval(i, i);
                }
            }
        }
    }

    /** @return the values picked in the list */
    public List<Object> getSelectedValues() {
        return list.getSelectedValuesList();
    }
}
