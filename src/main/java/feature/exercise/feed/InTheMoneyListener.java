package feature.exercise.feed;

import jclient.Instrument2;

/**
 * Told when an option moves into or out of the money, as the exercise feed reports it.
 */
public interface InTheMoneyListener {

    void inTheMoneyChanged(Instrument2 option, boolean inTheMoney);
}
