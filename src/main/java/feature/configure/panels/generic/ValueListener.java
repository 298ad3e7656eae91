package feature.configure.panels.generic;

/**
 * Told when the user changes the value of a settings field; the event's source is the field.
 */
public interface ValueListener extends ConfigValueListener {
}
