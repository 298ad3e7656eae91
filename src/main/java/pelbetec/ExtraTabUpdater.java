package pelbetec;

import javax.swing.JMenuItem;

import trader.common.tag.TagDescription;

/**
 * Keeps an item of the outer predefined tabs enabled while the user is logged on, under the text
 * of its tab's tag.
 */
class ExtraTabUpdater extends MenuItemUpdater {

    private final TagDescription tag;

    ExtraTabUpdater(HotkeyMenu menu, JMenuItem item, TagDescription tag) {
        super(menu, item);
        this.tag = tag;
    }

    @Override
    protected void update(JMenuItem target) {
        target.setText(tag.getText());
        super.update(target);
    }
}
