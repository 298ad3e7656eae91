package norrivio.attribs.combo;

/**
 * The label of the bucket a combo order's reference trade is filed under; NONE files it under none.
 */
public final class ReferenceBucketLabel
{
    public static final ReferenceBucketLabel NONE = new ReferenceBucketLabel("");

    private final String label;

    public ReferenceBucketLabel(String label)
    {
        this.label = label;
    }

    @Override
    public String toString()
    {
        return label;
    }
}
