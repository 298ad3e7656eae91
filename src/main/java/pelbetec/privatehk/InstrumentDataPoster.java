package pelbetec.privatehk;

import jclient.Instrument2;

/**
 * Posts the messages of the simulation data file that are about one instrument (its contract id
 * in 6008), as if the server had sent them, when it is made; see SimulationMgr.postData.
 */
class InstrumentDataPoster {

    InstrumentDataPoster(String fileName, Instrument2 instrument) {
        SimulationMgr.postData(fileName, instrument, PrivateHotkeyAction.currentOutput());
    }
}
