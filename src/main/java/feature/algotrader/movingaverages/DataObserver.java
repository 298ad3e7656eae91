/*
 * Bridges chart data notifications to its owning MovingAverageAlgoChart. On each update it either
 * tears the owner down when it has no listeners or pushes the owner's freshly computed price to
 * them.
 */
package feature.algotrader.movingaverages;

import java.util.Observable;
import java.util.Observer;

class DataObserver implements Observer {
    DataObserver(MovingAverageAlgoChart owner) {
        this.owner = owner;
    }

    final MovingAverageAlgoChart owner;

    @Override
    public void update(Observable o, Object arg) {
        int counter = Algorithm.getCounter();
        if (counter == 0) {
            if (owner.getListeners().isEmpty()) {
                owner.destroy();
                return;
            }
        }
        owner.updatePrice(owner.getPrice());
    }
}
