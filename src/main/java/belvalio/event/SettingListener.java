package belvalio.event;

/**
 * Told when a setting of the configuration has changed.
 */
public interface SettingListener extends ChangeListener {
}
