package feature.configure;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The popup menu of an action panel: one item for each of its actions, primary then extra ones,
 * built anew each time the menu opens so it follows the actions' current state.
 */
class PopupMenuBuilder extends JPopupMenu implements PopupMenuListener {
    final ConfigPanel owner;

    PopupMenuBuilder(ConfigPanel owner, Component invoker) {
        this.owner = owner;
        setInvoker(invoker);
        addPopupMenuListener(this);
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        removeAll();
        for (ConfigurationTreeAction item : this.owner.getItems()) {
            add(item.createMenuItem());
        }
        for (ConfigurationTreeAction item : this.owner.getExtraItems()) {
            add(item.createMenuItem());
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // the items stay until the next opening rebuilds them
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        // nothing to undo
    }
}
