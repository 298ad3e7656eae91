package jtable.basic;

/**
 * A table whose view can be locked, so that new rows do not scroll it.
 */
public interface ViewLockable {
    /** Locks the view; the source tells what locked it. */
    void lockView(int lockSource);

    void unlockView();

    /** @return how far one scroll step moves the view, in pixels */
    int getPreferredScrollIncrement();
}
