package feature.fyi.lib.model;

import feature.fyi.lib.configuration.FyiConfiguration;
import feature.fyi.lib.configuration.PropertyKey;
import feature.fyi.lib.configuration.PropertyValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to change properties of FYI configurations.
 */
public class UpdateRequest
{
    private final Map<FyiConfiguration, Map<PropertyKey, PropertyValue>> changes = new LinkedHashMap<FyiConfiguration, Map<PropertyKey, PropertyValue>>();

    public void setProperty(FyiConfiguration configuration, PropertyKey key, PropertyValue value)
    {
        Map<PropertyKey, PropertyValue> properties = changes.get(configuration);
        if (properties == null)
        {
            properties = new LinkedHashMap<PropertyKey, PropertyValue>();
            changes.put(configuration, properties);
        }
        properties.put(key, value);
    }

    /** The new values by configuration, in the order they were set. */
    public Map<FyiConfiguration, Map<PropertyKey, PropertyValue>> getChanges()
    {
        return changes;
    }
}
