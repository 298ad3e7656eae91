package feature.fyi.lib.model;

/**
 * The disclaimer text that goes with an FYI type.
 */
public class Disclaimer
{
    private final FyiType type;
    private final String text;

    public Disclaimer(FyiType type, String text)
    {
        this.type = type;
        this.text = text;
    }

    public FyiType getType()
    {
        return type;
    }

    public String getText()
    {
        return text;
    }
}
