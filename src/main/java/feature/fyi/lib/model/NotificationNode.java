package feature.fyi.lib.model;

/**
 * A node of the tree of notifications that the user chooses from: a group or a leaf, by name.
 */
public abstract class NotificationNode
{
    private final String name;
    private boolean enabled;

    protected NotificationNode(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public abstract boolean isLeaf();

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /** The same node: same kind and name. */
    public boolean matches(NotificationNode other)
    {
        return other != null && other.isLeaf() == isLeaf() && name.equals(other.name);
    }
}
