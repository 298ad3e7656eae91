package lannovio;

import jclient.Instrument2;

/**
 * Applies a book window's new instrument on the event thread.
 */
class RefreshTask implements Runnable
{
    final SingleInstrumentWindow window;
    final Instrument2 contract;
    final boolean update;

    RefreshTask(SingleInstrumentWindow window, Instrument2 contract, boolean update)
    {
        this.window = window;
        this.contract = contract;
        this.update = update;
    }

    @Override
    public void run()
    {
        window.applyInstrument(contract, update);
    }
}
