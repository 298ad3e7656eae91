package com.ib.nia.control.message;

import com.ib.nia.control.ControlSession;
import com.ib.nia.model.PricingModel;

/**
 * Base of the control messages: when it was sent, by which session, its kind and its serialized
 * form.
 */
public abstract class Guard {

    private final long timestamp;
    private final ControlSession sender;

    protected Guard(long timestamp, ControlSession sender) {
        this.timestamp = timestamp;
        this.sender = sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ControlSession getSender() {
        return sender;
    }

    public abstract MsgName getMsgName();

    /**
     * @return the message body, which the parse method of its kind reads back
     */
    public abstract String serialize();

    /**
     * @return true for a message that carries a complete state rather than a change
     */
    public boolean isSnapshot() {
        return false;
    }

    /**
     * The switch of the alternative code paths the models share (PricingModel.getStateFlags):
     * null on the normal path.
     */
    public static int[] shelter() {
        return PricingModel.getStateFlags();
    }

    @Override
    public String toString() {
        return getMsgName() + "@" + timestamp + " from " + (sender == null ? "?" : sender.getName());
    }
}
