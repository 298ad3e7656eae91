package feature.search.recorder;

import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Walks the items that lead to a tagged item in a popup, outermost first: each submenu on the way
 * is opened, and the last item is selected and reported.
 */
class PopupItemWalk implements Runnable {
    private static final int OPEN_TIME = 250;
    final Iterator<JComponent> items;
    final JPopupMenu popup;
    final WalkListener checker;

    PopupItemWalk(Iterator<JComponent> items, JPopupMenu popup, WalkListener checker) {
        this.items = items;
        this.popup = popup;
        this.checker = checker;
    }

    void start(JPopupMenu menu) {
        if (!menu.isShowing() && menu.getInvoker() != null) {
            menu.show(menu.getInvoker(), 0, menu.getInvoker().getHeight());
        }
        run();
    }

    @Override
    public void run() {
        if (!items.hasNext()) {
            checker.onFound(null);
            return;
        }
        final JComponent item = items.next();
        if (!items.hasNext()) {
            if (item instanceof JMenuItem && popup.isShowing()) {
                ComponentLocator.selectMenuItem((JMenuItem) item);
            }
            checker.onFound(item);
            return;
        }
        if (item instanceof JMenu) {
            ((JMenu) item).doClick(0);
        }
        ActivityTimer.schedule(OPEN_TIME, this);
    }
}
