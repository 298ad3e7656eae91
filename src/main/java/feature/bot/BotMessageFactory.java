package feature.bot;

import feature.bot.statemachine.commands.BotHelpCommand.BotHelpType;
import feature.bot.statemachine.commands.ListenerHub;
import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;
import feature.bot.ui.content.ChoiceContent;
import feature.bot.ui.content.GroupContent;
import feature.bot.ui.content.ResultContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Makes the items that the bot shows from its messages.
 */
public class BotMessageFactory {

    /**
     * @return an item that shows the message as the bot's answer
     */
    public BotContent create(BotMessage message) {
        return new BotMessageContent(message);
    }

    /**
     * @return an item that shows each title with its value, one a line, in the map's order
     */
    public BotContent create(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(field.getKey()).append(": ").append(field.getValue());
        }
        return new BotMessageContent(BotMessage.text(text.toString()));
    }

    /**
     * @return an item that shows the pages of a carousel, the user picking one of them
     */
    public BotContent create(ListenerHub pager) {
        return new ChoiceContent(pager);
    }

    /**
     * @return an item that shows the message beside an answer (a notice, a prompt)
     */
    public BotContent createContent(BotMessage message) {
        return new BotMessageContent(message);
    }

    /**
     * @return an item that shows the message where a part of an answer failed
     */
    public BotContent buildMessage(BotMessage message) {
        return createContent(message);
    }

    /**
     * @return an item that shows the message as the answer to a request that failed
     */
    public BotContent createErrorItem(BotMessage message) {
        return createContent(message);
    }

    /**
     * @return one item that shows both, the first above the second
     */
    public BotContent combine(BotContent first, BotContent second) {
        return new GroupContent(Arrays.asList(first, second));
    }

    /**
     * @return one item that shows the text of each help topic, in the order given
     */
    public BotContent createHelpContent(List<BotHelpType> topics) {
        List<BotContent> items = new ArrayList<>();
        for (BotHelpType topic : topics) {
            items.add(createContent(BotMessage.text(topic.getText())));
        }
        return new GroupContent(items);
    }

    /**
     * @return an item that shows the result tables of a scan
     */
    public BotContent createResultItem(ResultBundle bundle) {
        return new ResultContent(bundle);
    }

    /**
     * @return an item with no message, that the caller renders its inputs into
     */
    public BotContent createEmptyContent() {
        return new BotContent();
    }
}
