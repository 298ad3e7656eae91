package trader.common.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

class DefinitionCallbackTest {

    @Test
    void theAnswerReachesTheHandlerTheReceiverNamed() {
        List<String> got = new ArrayList<>();
        DefinitionCallback callback = new DefinitionCallback() {
            @Override
            public void onResolved(Instrument2 contract) {
                got.add("resolved");
            }

            @Override
            public void onRejected(String reason) {
                got.add("rejected " + reason);
            }
        };
        callback.add(null);
        callback.fail("no such symbol");
        assertEquals(List.of("resolved", "rejected no such symbol"), got);
    }

    @Test
    void contentsAreHandedOnToTheHandlerOfTheReceiver() {
        int[] count = {0};
        ContentValue value = new ContentValue() {
            @Override
            public void onResolved(Instrument2[] contracts) {
                count[0] = contracts.length;
            }
        };
        value.update(new Instrument2[2]);
        assertEquals(2, count[0]);
    }
}
