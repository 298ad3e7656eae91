package ia.jalvatra;

/**
 * Hears that the risk feed has reset an account and is ready for its positions again.
 */
public interface ResetListener {

   void onJalvaTraAcctResetReady();
}
