package feature.fyi.lib.model;

/**
 * A kind of FYI notification: its id, name and title.
 */
public class NotificationType
{
    /** No type. */
    public static final NotificationType NONE = new NotificationType("", "", "");

    private final String id;
    private final String name;
    private final String title;

    public NotificationType(String id, String name, String title)
    {
        this.id = id;
        this.name = name;
        this.title = title;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof NotificationType && id.equals(((NotificationType) obj).id);
    }

    @Override
    public String toString()
    {
        return id;
    }
}
