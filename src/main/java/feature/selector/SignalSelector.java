package feature.selector;

/**
 * A signal that a settings state is tested against: whether the state matches the signal or
 * excludes it (see feature.configure.data_holders.SignalSettingsState).
 */
public interface SignalSelector
{
}
