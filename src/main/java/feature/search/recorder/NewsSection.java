package feature.search.recorder;

import javax.swing.MenuElement;

/**
 * Goes on with a menu walk after a buttoned item was played: looks for the path element's item
 * among the menu's items, this time by text alone.
 */
class NewsSection implements Runnable {
    final MenuElement menu;
    final Parent element;
    final ContentTable checker;

    NewsSection(MenuElement menu, Parent element, ContentTable checker) {
        this.menu = menu;
        this.element = element;
        this.checker = checker;
    }

    @Override
    public void run() {
        ComponentLocator.walkMenuItems(menu, element, checker, false);
    }
}
