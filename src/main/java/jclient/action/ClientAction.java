package jclient.action;

/**
 * An action of the client built from the rows selected in a window at the moment it fires. Its
 * callers name only the type.
 */
public interface ClientAction {
}
