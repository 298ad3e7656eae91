package feature.search.recorder;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import jtoolbar.PopupHolder;

/**
 * Goes on with a toolbar walk once the clicked button opened its popup: the rest of the path is
 * walked in that popup. A popup that did not open ends the walk with nothing found.
 */
class PopupButtonStep implements Runnable {
    final PopupHolder holder;
    final Iterator elemIter;
    final WalkListener checker;

    PopupButtonStep(PopupHolder holder, Iterator elemIter, WalkListener checker) {
        this.holder = holder;
        this.elemIter = elemIter;
        this.checker = checker;
    }

    @Override
    public void run() {
        final JPopupMenu popup = holder.getPopup();
        if (popup == null || !popup.isShowing()) {
            checker.onFound(null);
            return;
        }
        ComponentLocator.walkMenuPath(popup, false, elemIter, checker);
    }
}
