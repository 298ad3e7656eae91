/*
 * Major/minor settings version: the no-argument form is 0.0, and createDefault takes the
 * ActionHandler version constants.
 */
package belvalio;

import jfix.ActionHandler;

/**
 * Version of the stored settings.
 */
public class SettingsVersion extends WindowsSettingsVersion {
    public SettingsVersion() {
        this( 0, 0);
    }
    public SettingsVersion(int major, int minor) {
        super( major, minor);
    }
    public static SettingsVersion createDefault() {
        return new SettingsVersion(ActionHandler.MAJOR_VERSION, ActionHandler.MINOR_VERSION);
    }
}
