package jtable.active;

/**
 * A component whose content follows what is visible of it and that can be told to check it
 * again.
 */
public interface Revalidatable {
    /** @param invalid true to redo the content even if the visible part did not change */
    void validateActiveContent(boolean invalid);
}
