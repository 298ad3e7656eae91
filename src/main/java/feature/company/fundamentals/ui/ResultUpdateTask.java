/*
 * Carries a value and key computed for one instrument and queues a ResultApplyTask through
 * Log.invokeLater to apply them. Results for an instrument the controller no longer shows are
 * discarded.
 */
package feature.company.fundamentals.ui;

import jclient.Instrument2;

import jutils.Log;

class ResultUpdateTask implements Runnable
{

    final Instrument2 expected;
    final double value;
    final String  key;
    final SummaryController owner;

    ResultUpdateTask(SummaryController  controller, Instrument2 instrument, double value1, String key1)
    {
        owner = controller;
        expected = instrument;
        value = value1;
        key = key1;
    }

    @Override
    public void run()
    {
        // Early check avoids queuing work for a stale instrument; ResultApplyTask repeats it when
        // it runs.
        if(expected != SummaryController.getInstrument(owner)) return;
        Log.invokeLater((new ResultApplyTask(this)));
    }

}
