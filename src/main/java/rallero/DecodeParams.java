package rallero;

/**
 * What a summary decoder needs besides the bytes: the id of the tick they came with and the
 * transaction time that each decoded item carries.
 */
public class DecodeParams
{
    private final int source;
    private final double time;

    public DecodeParams(int source, double time)
    {
        this.source = source;
        this.time = time;
    }

    public int getSource()
    {
        return source;
    }

    public double getTime()
    {
        return time;
    }
}
