package pelbetec.selection;

/**
 * The menu a selection's actions are offered in; UNKNOWN where the menu does not say.
 */
public enum MenuContext {
    UNKNOWN
}
