package feature.fyi.lib.configuration;

/**
 * The key of a property of an FYI configuration: its id and the name shown for it.
 */
public class PropertyKey
{
    private final String id;
    private final String name;

    public PropertyKey(String id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public int hashCode()
    {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof PropertyKey && (id == null ? ((PropertyKey) obj).id == null : id.equals(((PropertyKey) obj).id));
    }

    @Override
    public String toString()
    {
        return id;
    }
}
