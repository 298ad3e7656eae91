package trader.exercise.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

class RejectionWatcherTest {

    private static final Instrument2 OPTION = new Instrument2(9001, "IBM", SecurityType.OPTION, "SMART", "USD");

    @Test
    void aRejectedOrCancelledExerciseIsKeptUntilTheFirstFinalState() {
        ExerciseRejections entry = new ExerciseRejections();
        AccountSpec rejected = new AccountSpec("DU1");
        AccountSpec accepted = new AccountSpec("DU2");
        OpenOrder first = new OpenOrder(1, OPTION, OpenOrder.SELL, 1, OrderType.LIMIT, null);
        OpenOrder second = new OpenOrder(2, OPTION, OpenOrder.SELL, 1, OrderType.LIMIT, null);
        entry.watch(rejected, first);
        entry.watch(accepted, second);

        first.setState(FixOrderState.SUBMITTED);
        assertNull(entry.getRejection(rejected));
        first.setState(FixOrderState.CANCELLED);
        assertEquals("Order rejected by CCP", entry.getRejection(rejected));

        second.setState(FixOrderState.ACCEPTED);
        // no longer watched: a later rejection is not taken
        second.setState(FixOrderState.REJECTED);
        assertNull(entry.getRejection(accepted));
    }
}
