package feature.bot.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The items collected for one page of a carousel, in the order they came.
 */
public class CompositeBotContent extends BotMessageContent {
    private final List<BotContent> items = new ArrayList<>();

    public CompositeBotContent() {
        super(null);
    }

    public synchronized void add(BotContent content) {
        items.add(content);
    }

    public synchronized List<BotContent> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }
}
