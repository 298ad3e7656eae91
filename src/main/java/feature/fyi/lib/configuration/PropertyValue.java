package feature.fyi.lib.configuration;

/**
 * The value of a property of an FYI configuration: a range with its current value, or a text.
 */
public class PropertyValue
{
    private final double min;
    private final double max;
    private final double current;
    private final String text;

    public PropertyValue(double min, double max, double current)
    {
        this(min, max, current, null);
    }

    private PropertyValue(double min, double max, double current, String text)
    {
        this.min = min;
        this.max = max;
        this.current = current;
        this.text = text;
    }

    /** A text value; its range and current value are NaN. */
    public static PropertyValue fromText(String text)
    {
        return new PropertyValue(Double.NaN, Double.NaN, Double.NaN, text);
    }

    public double getMin()
    {
        return min;
    }

    public double getMax()
    {
        return max;
    }

    public double getCurrent()
    {
        return current;
    }

    /** The text, or for a range its current value as text. */
    public String getText()
    {
        return text != null ? text : String.valueOf(current);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PropertyValue))
        {
            return false;
        }
        PropertyValue o = (PropertyValue) obj;
        return Double.compare(min, o.min) == 0 && Double.compare(max, o.max) == 0 && Double.compare(current, o.current) == 0
                && (text == null ? o.text == null : text.equals(o.text));
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(min) * 31 + Double.hashCode(max) * 17 + Double.hashCode(current) + (text == null ? 0 : text.hashCode());
    }
}
