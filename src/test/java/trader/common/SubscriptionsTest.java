package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SubscriptionsTest {

    @Test
    void unsubscribeAllEndsEachSubscriptionOnceLastFirstEvenAfterAFailure() {
        List<String> ended = new ArrayList<String>();
        Subscriptions subscriptions = new Subscriptions();
        subscriptions.add(() -> ended.add("quotes"));
        subscriptions.add(() -> {
            throw new IllegalStateException("gone");
        });
        subscriptions.add(() -> ended.add("orders"));

        subscriptions.unsubscribeAll();
        subscriptions.unsubscribeAll();

        assertEquals(List.of("orders", "quotes"), ended);
    }
}
