package jclient.action;

/**
 * The window that client actions are built for: an execution window hands itself over as the
 * owner of the actions it runs. Its callers name only the type.
 */
public interface ActionHost {
}
