/*
 * Builds the sort menu for a JournalView: a tag-backed toggle item, followed by primary and
 * secondary sort items labelled from tag texts and added in that order. JournalView keeps the menu
 * for its listeners through getMenu.
 */
package feature.journal.ui;

import javax.swing.JMenuItem;

import veldaren.AppEvent;
import veldaren.TagMenuItem;

import trader.common.tag.TagType;

class SortPopup extends AppEvent {
    final JournalView owner;
    private JMenuItem firstItem;
    private JMenuItem secondItem;
    private TagMenuItem toggleItem;

    public SortPopup(JournalView _owner) {
        owner = _owner;
        toggleItem = new TagMenuItem(TagType.SORT_TOGGLE);
        firstItem = new JMenuItem(TagType.SORT_PRIMARY.getText());
        secondItem = new JMenuItem(TagType.SORT_SECONDARY.getText());
        
        add(toggleItem);
        add(firstItem);
        add(secondItem);
    }
}
