/*
 * Collects a batch of resolved contracts into the shared map keyed by contract id, so a repeated
 * id keeps the last contract. It then posts a ContractsResolvedTask through Log.runOnEdt; the task
 * gets this listener, and with it the map and the action.
 */
package feature.calendars.unified;

import java.util.Map;
import java.util.function.BiConsumer;

import jclient.Instrument2;

import elrelin.batch.BatchResultListener;

import jutils.Log;

final class DataBatchListener implements BatchResultListener {
	final Map contractsById; 
	final BiConsumer action;
	
	DataBatchListener(final Map contracts, final BiConsumer action) {
    this.contractsById = contracts;
    this.action = action;
  }

  @Override
   public void onResults(final Instrument2[] contracts) {
	   int[] A = CalendarState.guard();
		for(final Instrument2 contract : contracts) {
			contractsById.put(contract.getId(), contract);
      	if(A != null) {
      	   return;
      	}
		} 
		
		final Runnable runnable = new ContractsResolvedTask(this);
		Log.runOnEdt(runnable);
	}
}
