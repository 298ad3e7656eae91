package talrenex;

import twslaunch.jutils.MessageWriter;

/**
 * The session's handling of executions that is not tied to one window: the modifiers that the
 * trader accepted from blotter tickets and that wait for their orders.
 */
public class ExecutionManager {
    private final PendingModifiers m_pendingModifiers = new PendingModifiers();

    public PendingModifiers getPendingModifiers() {
        return m_pendingModifiers;
    }

    /** Writes what waits, for the diagnostics. */
    public void dump(MessageWriter writer) {
        m_pendingModifiers.dump(writer);
    }
}
