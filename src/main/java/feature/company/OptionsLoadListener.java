package feature.company;

import jclient.Instrument2;

/**
 * Waits for the option details of a contract: told once they are loaded.
 */
public interface OptionsLoadListener {

    void optionsLoaded(Instrument2 instrument);
}
