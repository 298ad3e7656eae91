package feature.calendars.unified;

import java.util.Map;
import java.util.function.BiConsumer;

import jclient.Instrument2;

import elrelin.batch.BatchResultListener;

import jutils.Log;

/**
 * Like DataBatchListener but also carries a BBO contract map. Only contractsById is filled here;
 * BatchContractsTask then runs on the event thread.
 */
final class DataBatchListenerWithMap implements BatchResultListener {
	final Map contractsById; 
	final Map bboContracts; 
	final BiConsumer action;
	
	DataBatchListenerWithMap(final Map contracts, final BiConsumer action, final Map bboContracts) {
    this.contractsById = contracts;
    this.action = action;
    this.bboContracts = bboContracts;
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
		
		final Runnable runnable = new BatchContractsTask(this);
		Log.runOnEdt(runnable);
	}
}
