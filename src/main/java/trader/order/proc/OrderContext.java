package trader.order.proc;

import ixnorel.Message;

/**
 * What the order process asks the user: the message, its text and the kind of dialog.
 */
public class OrderContext {
    private final Message message;
    private final String text;
    private final DialogKind kind;

    public OrderContext(Message message, String text, DialogKind kind) {
        this.message = message;
        this.text = text;
        this.kind = kind;
    }

    public Message getMessage() {
        return message;
    }

    public String getText() {
        return text;
    }

    public DialogKind getKind() {
        return kind;
    }
}
