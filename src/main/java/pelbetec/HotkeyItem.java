package pelbetec;

import java.awt.Component;
import java.util.function.Supplier;

import javax.swing.JMenuItem;

import jutils.Log;

import trader.common.tag.TagDescription;

/**
 * A hotkey action as a menu item: choosing the item creates the action and runs it for the
 * application of the given hotkey manager.
 */
public final class HotkeyItem {

    private final TagDescription tag;
    private final Supplier<? extends HotkeyAction> factory;

    /**
     * @param tag the item's text
     * @param factory creates the action each time the item is chosen
     */
    public HotkeyItem(TagDescription tag, Supplier<? extends HotkeyAction> factory) {
        this.tag = tag;
        this.factory = factory;
    }

    public TagDescription getTag() {
        return tag;
    }

    /**
     * @param mgr the hotkey manager whose application the action runs for
     * @return the item
     */
    public JMenuItem createItem(HotkeyMgr mgr) {
        JMenuItem item = new JMenuItem(tag.getText());
        item.addActionListener(e -> run(mgr, (Component) e.getSource()));
        return item;
    }

    private void run(HotkeyMgr mgr, Component source) {
        try {
            factory.get().takeAction(mgr.getContext(), source);
        } catch (ActionException x) {
            Log.logThrowable(x);
        }
    }
}
