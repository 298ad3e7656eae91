package jclient.selectmenu;

/**
 * Marks the owner context that a search window's models build their actions for.
 */
public interface ActionFactory {
}
