package feature.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.ChangeEvent;
import feature.common.db.DbChangeListener;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

class ListBaseSidecarWindowTest {

    static class Item implements SidecarItem<String> {
        private final String name;
        private final boolean enabled;

        Item(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    /** A source over a list, remembering what was selected and who listens. */
    static class Source implements SidecarDataSource<ListBaseSidecarWindow<Item, String>, Item, String> {
        final List<Item> items = new ArrayList<Item>();
        final List<DbChangeListener<Item>> listeners = new ArrayList<DbChangeListener<Item>>();
        Item selected;

        @Override public List<Item> getItems() { return items; }
        @Override public Item getItem(String id) { return null; }
        @Override public Item getCurrentParentItem() { return null; }
        @Override public Item getCurrentItem() { return selected; }
        @Override public void openEditor() { }
        @Override public void selectItem(Item item) { selected = item; }
        @Override public void selectItemById(String id) { }
        @Override public boolean canSelect() { return true; }
        @Override public boolean canCreate() { return false; }
        @Override public boolean canEdit() { return false; }
        @Override public boolean canDelete() { return false; }
        @Override public void create(SidecarRequest<Item, String> request) { }
        @Override public boolean editItem(Item item, SidecarListPanel<ListBaseSidecarWindow<Item, String>, Item, String> panel) { return false; }
        @Override public boolean deleteItem(Item item, SidecarListPanel<ListBaseSidecarWindow<Item, String>, Item, String> panel) { return false; }
        @Override public boolean isItemEnabled(Item item) { return item.enabled; }
        @Override public void addListener(DbChangeListener<Item> listener) { listeners.add(listener); }
        @Override public void removeListener(DbChangeListener<Item> listener) { listeners.remove(listener); }
        @Override public TagDescription getTitleTag() { return TagType.TABS_TITLE; }
        @Override public TagDescription getHeaderTag() { return null; }
        @Override public TagDescription getEmptyTag() { return TagType.TABS_EMPTY; }
        @Override public TagDescription getCreateTag() { return null; }
        @Override public TagDescription getEditTag() { return null; }
        @Override public TagDescription getDeleteTag() { return null; }
        @Override public TagDescription getTooltipTag() { return null; }
    }

    private static List<JButton> rows(Container panel) {
        List<JButton> rows = new ArrayList<JButton>();
        for (Component c : panel.getComponents()) {
            if (c instanceof JButton) {
                rows.add((JButton) c);
            }
        }
        return rows;
    }

    @Test
    @SuppressWarnings("unchecked")
    void reloadListsThePrimarySourceAndSelectsTheClickedItem() {
        Source source = new Source();
        Item first = new Item("first", true);
        Item second = new Item("second", true);
        source.items.add(first);
        source.items.add(second);
        source.items.add(new Item("off", false));
        ListBaseSidecarWindow<Item, String> window = new ListBaseSidecarWindow<Item, String>(null, null,
                new SidecarDataSource[] {source}, ListBaseSidecarWindow.Option.UPDATE_MODE);
        window.reload();
        window.pack();

        Container panel = (Container) window.getSidecarPanel().getContent();
        List<JButton> rows = rows(panel);
        assertEquals(3, rows.size());
        assertEquals("second", rows.get(1).getText());
        assertFalse(rows.get(2).isEnabled());
        rows.get(1).doClick();
        assertSame(second, source.selected);

        // A change of the source rebuilds the rows while the list is shown.
        source.items.remove(first);
        new ArrayList<DbChangeListener<Item>>(source.listeners).forEach(l -> l.onChange(
                new ChangeEvent<Item>(AbstractDatabase$ChangeStateType.DELETE, first, source)));
        assertEquals(2, rows(panel).size());

        window.dispose();
        assertNull(window.getSidecarPanel().getContent());
        assertEquals(0, source.listeners.size());
    }
}
