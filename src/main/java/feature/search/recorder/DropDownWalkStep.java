package feature.search.recorder;

import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Goes on with a toolbar walk once a drop-down button opened its popup, which the button does not
 * hand out: the rest of the path is walked in the popup that is open now.
 */
class DropDownWalkStep implements Runnable {
    final Iterator elemIter;
    final WalkListener checker;

    DropDownWalkStep(Iterator elemIter, WalkListener checker) {
        this.elemIter = elemIter;
        this.checker = checker;
    }

    @Override
    public void run() {
        JPopupMenu popup = null;
        for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (e instanceof JPopupMenu) {
                popup = (JPopupMenu) e;
            }
        }
        if (popup == null) {
            checker.onFound(null);
            return;
        }
        ComponentLocator.walkMenuPath(popup, false, elemIter, checker);
    }
}
