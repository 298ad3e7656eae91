package feature.fyi.lib.model;

/**
 * One FYI notification: its title and text, when it came (milliseconds), and whether it is
 * highlighted or pinned.
 */
public class Notification
{
    private final String title;
    private final String text;
    private final long time;
    private final boolean highlighted;
    private final boolean pinned;

    public Notification(String title, String text, long time, boolean highlighted, boolean pinned)
    {
        this.title = title;
        this.text = text;
        this.time = time;
        this.highlighted = highlighted;
        this.pinned = pinned;
    }

    public String getTitle()
    {
        return title;
    }

    public String getText()
    {
        return text;
    }

    public long getTime()
    {
        return time;
    }

    public boolean isHighlighted()
    {
        return highlighted;
    }

    public boolean isPinned()
    {
        return pinned;
    }
}
