package feature.search.recorder;

import javax.swing.MenuElement;

/**
 * Goes on with a menu walk after a buttoned item was played: looks for the path element's item
 * among the menu's items, this time by text alone.
 */
class ButtonedItemWalkStep implements Runnable {
    final MenuElement menu;
    final Parent element;
    final WalkListener checker;

    ButtonedItemWalkStep(MenuElement menu, Parent element, WalkListener checker) {
        this.menu = menu;
        this.element = element;
        this.checker = checker;
    }

    @Override
    public void run() {
        ComponentLocator.walkMenuItems(menu, element, checker, false);
    }
}
