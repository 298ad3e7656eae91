package jalrorio.delta;

import jclient.DataUpdate;
import jclient.record.DataListener;

/**
 * Listens to the issue of initially requested data.
 * 
 */
class DataReadyListener extends DataListener {
    final DeltaBase calc;
    
    DataReadyListener(final DeltaBase calc) {
        super();
        this.calc = calc;
    }
    
    @Override
    public void onData(final DataUpdate data) {
        // Any update counts as readiness; the update's content is not read here.
        calc.onDataReady();
    }
}
