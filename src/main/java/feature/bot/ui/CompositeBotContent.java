package feature.bot.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The items collected for one page of a carousel, in the order they came: the page shows the last
 * item's message and the inputs of the last item that offers any.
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

    /** The inputs of the page: those of its last item that offers any. */
    @Override
    public synchronized ContentKeys getLayoutInfo() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (UiComponent.canRender(items.get(i).getLayoutInfo())) {
                return items.get(i).getLayoutInfo();
            }
        }
        return null;
    }

    /** The text of the page: its last item's message. */
    @Override
    public synchronized String toString() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof BotMessageContent && ((BotMessageContent) items.get(i)).getMessage() != null) {
                return ((BotMessageContent) items.get(i)).getMessage().getText();
            }
        }
        return "";
    }
}
