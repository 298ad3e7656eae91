package brokerage;

/**
 * Hears that the work it was registered for has been cancelled (the portfolio analysis shut down).
 */
public interface CancelListener {

   void onCancelled();
}
