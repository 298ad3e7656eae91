package trader.common.factory;

import java.util.concurrent.atomic.AtomicInteger;

import trader.common.StatusInfo;

/**
 * The kind of window a factory makes. It numbers the slots of its windows: each new window gets
 * the status of a slot of its own.
 */
public class WindowKind {

    private final String name;
    private final AtomicInteger nextSlot = new AtomicInteger(1);

    public WindowKind(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The status of a new slot for a window of this kind. */
    public StatusInfo createStatus() {
        return new StatusInfo(nextSlot.getAndIncrement());
    }

    public StatusInfo createStatusInfo() {
        return createStatus();
    }
}
