package feature.fyi.lib.model;

/**
 * A group of notifications in the choice tree.
 */
public class NotificationGroup extends NotificationNode
{
    public NotificationGroup(String name)
    {
        super(name);
    }

    @Override
    public boolean isLeaf()
    {
        return false;
    }
}
