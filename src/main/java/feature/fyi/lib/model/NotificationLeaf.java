package feature.fyi.lib.model;

/**
 * One notification in the choice tree, with its description.
 */
public class NotificationLeaf extends NotificationNode
{
    private final String description;

    public NotificationLeaf(String name, String description)
    {
        super(name);
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    @Override
    public boolean isLeaf()
    {
        return true;
    }
}
