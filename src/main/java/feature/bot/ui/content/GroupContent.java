package feature.bot.ui.content;

import feature.bot.ui.BotContent;

import java.util.List;

/**
 * Several items of the bot shown as one answer.
 */
public class GroupContent extends BotContent {
    private final BotContent[] children;

    public GroupContent(List<? extends BotContent> children) {
        this.children = children.toArray(new BotContent[0]);
    }

    public BotContent[] getChildren() {
        return children.clone();
    }

    @Override
    public boolean isEmpty() {
        for (BotContent child : children) {
            if (!child.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
