/*
 * Observer that refreshes the owning BlotterPanel's table on every notification, whatever
 * Observable sent it and whatever argument came with it.
 */
package feature.blotter;

import java.util.Observable;
import java.util.Observer;

class BlotterUpdateObserver implements Observer {
    final BlotterPanel owner;

    BlotterUpdateObserver(BlotterPanel blotterPanel) {
        this.owner = blotterPanel;
    }

    @Override
    public void update(Observable observable, Object object) {
        BlotterPanel.tableOf(this.owner).refresh();
    }
}
