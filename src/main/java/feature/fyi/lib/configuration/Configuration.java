package feature.fyi.lib.configuration;

import feature.fyi.lib.model.NotificationType;

/**
 * An FYI configuration as the server lists it for the user.
 */
public class Configuration extends FyiConfiguration
{
    public Configuration(NotificationType type, String maskSpec, boolean checked)
    {
        super(type, maskSpec, checked);
    }
}
