package feature.pb.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What an invest or divest plan comes to at the prices of one snapshot: its items by kind (the
 * trades to send) and the messages that tell the user about it.
 */
public class PlanOutcome {

    /** The kind of the plan's trades. */
    public static final String TRADES = "Trades";

    private final InvestmentType type;
    private final Map<String, List<BacktestingOrderData>> items = new LinkedHashMap<>();
    private final List<String> messages = new ArrayList<>();

    public PlanOutcome(InvestmentType type) {
        this.type = type;
    }

    public InvestmentType getType() {
        return type;
    }

    /** @return the items of the kind, in the order added; empty when there are none */
    public List<BacktestingOrderData> getItems(String kind) {
        List<BacktestingOrderData> list = items.get(kind);
        return list == null ? Collections.<BacktestingOrderData>emptyList() : Collections.unmodifiableList(list);
    }

    public void addItem(String kind, BacktestingOrderData item) {
        items.computeIfAbsent(kind, k -> new ArrayList<>()).add(item);
    }

    public List<String> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public void addMessage(String message) {
        messages.add(message);
    }
}
