package feature.messages;

import trader.common.tag.TagDescription;

/**
 * A message of the message catalog that prompts with the instrument it concerns.
 */
public class Message extends MessageOption {
    public Message(String key, TagDescription text, int messageType) {
        super(key, text, messageType);
    }
}
