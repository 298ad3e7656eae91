package trader.action;

/**
 * Where the actions of a content come from: the program's own set by default.
 */
public enum ActionSource {
    DEFAULT
}
