package feature.pb.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a sizing run gives: its orders, split into those of positions that only this plan holds
 * and those of positions it shares with other portfolios, the messages for the user, and whether
 * the plan grows.
 */
public class SizingResults {
    /** The orders of positions that only this plan holds. */
    public static final int INDEPENDENT_POSITIONS = 0;
    /** The orders of positions that other portfolios hold too. */
    public static final int SHARED_POSITIONS = 1;

    private final List<List<BacktestingOrderData>> orders = new ArrayList<>();
    private final List<String> messages;
    private final boolean increase;
    private final boolean existingPositions;

    public SizingResults(List<BacktestingOrderData> independent, List<BacktestingOrderData> shared,
            List<String> messages, boolean increase, boolean existingPositions) {
        orders.add(Collections.unmodifiableList(independent));
        orders.add(Collections.unmodifiableList(shared));
        this.messages = Collections.unmodifiableList(messages);
        this.increase = increase;
        this.existingPositions = existingPositions;
    }

    /** @return the orders of the group, INDEPENDENT_POSITIONS or SHARED_POSITIONS */
    public List<BacktestingOrderData> getOrders(int group) {
        return orders.get(group);
    }

    public boolean hasIndependentPositions() {
        return !getOrders(INDEPENDENT_POSITIONS).isEmpty();
    }

    public boolean hasOrders() {
        return hasIndependentPositions() || !getOrders(SHARED_POSITIONS).isEmpty();
    }

    /** @return whether the account already holds positions that the plan would close */
    public boolean hasExistingPositions() {
        return existingPositions;
    }

    public List<String> getMessages() {
        return messages;
    }

    public boolean hasMessages() {
        return !messages.isEmpty();
    }

    /** @return whether the plan grows (true) or shrinks (false) */
    public boolean isIncrease() {
        return increase;
    }
}
