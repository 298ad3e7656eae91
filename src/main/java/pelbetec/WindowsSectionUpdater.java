package pelbetec;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * Brings every item of the windows section up to date at once; the items the menu left out are
 * null and skipped.
 */
class WindowsSectionUpdater extends MenuItemUpdater {

    private final List<JMenuItem> items = new ArrayList<>();

    WindowsSectionUpdater(HotkeyMenu menu, JMenuItem... sectionItems) {
        super(menu, null);
        for (JMenuItem sectionItem : sectionItems) {
            if (sectionItem != null) {
                items.add(sectionItem);
            }
        }
    }

    @Override
    public void update() {
        for (JMenuItem sectionItem : items) {
            update(sectionItem);
        }
    }
}
