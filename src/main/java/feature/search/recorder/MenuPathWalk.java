package feature.search.recorder;

import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import jutils.Log;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Walks down a recorded menu path: opens each menu on the way, and at the last path element
 * looks for the item among the open menu's items. A level that is not found ends the walk at the
 * menu reached.
 */
class MenuPathWalk implements Runnable {
    private static final int OPEN_TIME = 250;
    final boolean buttoned;
    final Iterator elemIter;
    final WalkListener checker;
    private JComponent current;

    MenuPathWalk(boolean buttoned, Iterator elemIter, WalkListener checker) {
        this.buttoned = buttoned;
        this.elemIter = elemIter;
        this.checker = checker;
    }

    void open(JComponent menu) {
        current = menu;
        if (menu instanceof JMenu && !((JMenu) menu).isPopupMenuVisible()) {
            ((JMenu) menu).doClick(0);
        }
        ActivityTimer.schedule(OPEN_TIME, this);
    }

    @Override
    public void run() {
        final Parent element = (Parent) elemIter.next();
        if (!elemIter.hasNext()) {
            ComponentLocator.walkMenuItems((MenuElement) current, element, checker, buttoned);
            return;
        }
        final JMenuItem item = findItem((MenuElement) current, element.getText());
        if (item == null) {
            checker.onFound(current);
            return;
        }
        open(item);
    }

    private static JMenuItem findItem(MenuElement menu, String text) {
        for (MenuElement e : ComponentLocator.getSubElements2(menu)) {
            if (e instanceof JMenuItem && Log.textEquals(text, ComponentLocator.translateOrKeep(((JMenuItem) e).getText()))) {
                return (JMenuItem) e;
            }
        }
        return null;
    }
}
