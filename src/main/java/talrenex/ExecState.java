package talrenex;

/**
 * The load state of one day's execution storage, handed to each ExecObserver after a push.
 */
public enum ExecState {
    /** Nothing of the day has been read yet. */
    PENDING,
    /** The day's reports are loaded and updates flow. */
    READY,
    /** The storage is disabled, such as while fill-ups rewrite the day. */
    DISABLED
}
