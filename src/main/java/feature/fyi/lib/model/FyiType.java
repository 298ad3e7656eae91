package feature.fyi.lib.model;

/**
 * The FYI type that a disclaimer is for, by its code.
 */
public class FyiType
{
    /** No type. */
    public static final FyiType NONE = new FyiType("");

    private final String code;

    public FyiType(String code)
    {
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }

    @Override
    public int hashCode()
    {
        return code.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof FyiType && code.equals(((FyiType) obj).code);
    }

    @Override
    public String toString()
    {
        return code;
    }
}
