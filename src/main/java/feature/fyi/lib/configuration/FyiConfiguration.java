package feature.fyi.lib.configuration;

import feature.fyi.lib.model.NotificationType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An FYI configuration: the notification type it is for, its properties, and the user's choices
 * (enabled, pinned, checked) with the mask spec ("name|a,b") of a delivery configuration.
 */
public class FyiConfiguration
{
    /** No configuration: the side of a notification that has none. */
    public static final FyiConfiguration EMPTY = new FyiConfiguration(NotificationType.NONE, null, false);

    private final NotificationType type;
    private final String maskSpec;
    private final boolean checked;
    private final Map<PropertyKey, PropertyValue> properties = new LinkedHashMap<PropertyKey, PropertyValue>();
    private boolean enabled;
    private boolean pinned;

    public FyiConfiguration(NotificationType type, String maskSpec, boolean checked)
    {
        this.type = type;
        this.maskSpec = maskSpec;
        this.checked = checked;
    }

    public NotificationType getType()
    {
        return type;
    }

    public String getMaskSpec()
    {
        return maskSpec;
    }

    /** Whether the user may switch the notification on and off. */
    public boolean isChecked()
    {
        return checked;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isPinned()
    {
        return pinned;
    }

    public void setPinned(boolean pinned)
    {
        this.pinned = pinned;
    }

    /** The live map: changes show in the configuration. */
    public Map<PropertyKey, PropertyValue> getProperties()
    {
        return properties;
    }

    public void clearProperties()
    {
        properties.clear();
    }

    public void addProperties(Map<PropertyKey, PropertyValue> other)
    {
        properties.putAll(other);
    }

    public boolean hasSameProperties(Map<PropertyKey, PropertyValue> other)
    {
        return properties.equals(other);
    }
}
