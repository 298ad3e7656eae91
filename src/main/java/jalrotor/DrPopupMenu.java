package jalrotor;

import java.awt.Component;

import veldaren.JtsPopupMenu;

/**
 * The owner's refreshing flag marks that the close actions were added. If the owner clears it, the
 * next show adds them again.
 */
class DrPopupMenu extends JtsPopupMenu {
    final AccountPanel2 owner;

    DrPopupMenu(AccountPanel2 _owner) {
        this.owner = _owner;
    }

    @Override
    public void show(Component invoker, int x, int y) {
        // the close actions are added only the first time the menu is shown
        if(!owner.isRefreshing()) {
            owner.setRefreshing(true);
            this.add(owner.getCloseCurrencyAction().getMenuItem());
            this.add(owner.getCloseAllNonBaseAction().getMenuItem());
            this.add(owner.getCloseAllAction().getMenuItem());
        }

        super.show(invoker, x, y);
    }
}
