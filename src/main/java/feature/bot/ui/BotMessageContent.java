package feature.bot.ui;

import feature.bot.BotMessage;

/**
 * An item of the bot that shows one message.
 */
public class BotMessageContent extends BotContent {
    private final BotMessage message;

    public BotMessageContent(BotMessage message) {
        this.message = message;
    }

    public BotMessage getMessage() {
        return message;
    }

    @Override
    public boolean isEmpty() {
        return message == null && super.isEmpty();
    }

    @Override
    public String toString() {
        return String.valueOf(message);
    }

    /** The tile with the message's text, kind and details. */
    @Override
    public org.json.JSONObject getResponse() {
        org.json.JSONObject response = super.getResponse();
        if (message != null) {
            response.put("message", message.getText() == null ? "" : message.getText());
            response.put("kind", message.getKind().name());
            if (message.getDetails() != null) {
                response.put("details", message.getDetails());
            }
        }
        return response;
    }
}
