package belvalio.event;

/**
 * Told when the user's settings have changed.
 */
public interface SettingsListener extends ChangeListener {
}
