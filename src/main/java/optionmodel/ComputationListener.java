package optionmodel;

/**
 * Receives the option model of a contract each time its values were calculated anew.
 */
public interface ComputationListener {

   /** The model's values changed; the model itself is the event. */
   void onModelChanged(MarketDataEvent model);

   /** All values of a snapshot request have arrived. */
   void completeSnapshot();

   /** Ends the listener's subscription. */
   void cancel();
}
