package com.ib.nia.control.message;

import com.ib.nia.control.ControlSession;

/**
 * Starts, stops or reloads the analytics control. Its body is "type#localMode#".
 */
public class LifecycleMsg extends Guard {

    /** The lifecycle steps. */
    public enum LifecycleType {
        STARTUP,
        SHUTDOWN,
        /** reload with a new setting of the local (client-side) bid/ask volatility mode */
        RELOAD
    }

    private final LifecycleType type;
    private final boolean localMode;

    public LifecycleMsg(long timeFrame, ControlSession sender, LifecycleType type, boolean localMode) {
        super(timeFrame, sender);
        this.type = type;
        this.localMode = localMode;
    }

    public LifecycleType getType() {
        return type;
    }

    /**
     * @return for RELOAD, whether bid/ask volatilities are to be computed locally
     */
    public boolean isLocalMode() {
        return localMode;
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.Lifecycle;
    }

    @Override
    public String serialize() {
        return type + "#" + localMode + "#";
    }

    public static LifecycleMsg fromString(String content, long timeFrame, ControlSession sender) {
        String[] parts = content.split("#");
        return new LifecycleMsg(timeFrame, sender, LifecycleType.valueOf(parts[0]), Boolean.parseBoolean(parts[1]));
    }
}
