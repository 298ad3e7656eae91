package feature.messages;

import javax.swing.JOptionPane;

import trader.common.tag.TagDescription;

/**
 * A message of the message catalog that prompts with the instrument it concerns.
 */
public class Message extends MessageOption {
    public Message(String key, TagDescription text, int messageType) {
        super(key, text, messageType);
    }

    /** The catalog message of the given name: its text is the tag of the name. */
    public static Message fromString(String name) {
        return new Message(name, new TagDescription(name), JOptionPane.INFORMATION_MESSAGE);
    }
}
