package norrivio.attribs.blotter;

import feature.destination.DestinationType;

/**
 * What a blotter order is routed to, a user or a group, as the order's attributes and a blotter's
 * saved settings name it (its key is the name).
 */
public enum OrderRoutedEntityType
{
    USER(DestinationType.USER),
    GROUP(DestinationType.GROUP);

    private final DestinationType m_destinationType;

    OrderRoutedEntityType(DestinationType destinationType)
    {
        m_destinationType = destinationType;
    }

    public DestinationType getDestinationType()
    {
        return m_destinationType;
    }

    /** The type of the code (a name), null for none or an unknown one. */
    public static OrderRoutedEntityType fromCode(String code)
    {
        for (OrderRoutedEntityType type : values()) {
            if (type.name().equalsIgnoreCase(code)) {
                return type;
            }
        }
        return null;
    }

    /** The destination type of the routed entity type, null for none. */
    public static DestinationType toDestinationType(OrderRoutedEntityType type)
    {
        return type == null ? null : type.m_destinationType;
    }

    /** The key a destination type is saved under, null for none. */
    public static String toKey(DestinationType type)
    {
        return type == null ? null : type.name();
    }

    /** The destination type saved under the key; USER for none or an unknown one. */
    public static DestinationType fromKey(String key)
    {
        OrderRoutedEntityType type = fromCode(key);
        return type == null ? DestinationType.USER : type.m_destinationType;
    }
}
