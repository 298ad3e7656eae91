/*
 * Receives a contract lookup's instrument, which may be null, or an error message.
 */
package feature.search.local.locator;

import jclient.Instrument2;

public interface LocatorCallback
{
    void onContract(Instrument2 instrument2);
    
    void onError(String err);
}
