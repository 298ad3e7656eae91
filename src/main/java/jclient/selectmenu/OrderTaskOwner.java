package jclient.selectmenu;

/**
 * Marks the owner a notice task runs for.
 */
public interface OrderTaskOwner {
}
