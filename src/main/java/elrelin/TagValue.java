/*
 * Holds one tag's raw and converted numbers for a TagSettings owner. Both start at
 * Double.MAX_VALUE with valid false. setValue turns valid on once Log.isValid accepts a value, and
 * nothing turns it off. The comment is read from the owner each time, so it follows later
 * setComment calls.
 */
package elrelin;

import java.util.function.Function;

import trader.common.tag.TagDescription;

public class TagValue {

    private double value;
    private double convertedValue;
    private boolean valid;
    private final TagDescription tag;
    private final boolean convertible;
    final TagSettings owner;

    public double getValue() {
        return value;
    }

    public double getConvertedValue() {
        return convertedValue;
    }

    public boolean isValid() {
        return valid;
    }

    public TagDescription getTag() {
        return tag;
    }

    public boolean isConvertible() {
        return convertible;
    }

    public String getComment() {
        return TagSettings.commentOf(owner);
    }

    /**
     * A later value that Log.isValid rejects is still stored but leaves valid as it was.
     */
    public void setValue(double value) {
        this.value = value;
        if (jutils.Log.isValid(this.value)) {
            valid = true;
        }
    }

    public void setConvertedValue(double convertedValue) {
        this.convertedValue = convertedValue;
    }

    private TagValue(TagSettings owner, TagDescription tag, boolean convertible) {
        this.owner = owner;
        this.value = Double.MAX_VALUE;
        this.convertedValue = Double.MAX_VALUE;
        this.valid = false;
        this.tag = tag;
        this.convertible = convertible;
    }

    /**
     * Hands this object to func and returns its text, leaving all formatting to the caller.
     */
    public String format(Function<TagValue, String> func) {
        return func.apply(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("value: ").append(value);
        builder.append(", convertedValue: ").append(convertedValue);
        builder.append(", underlyingCurrency: ").append(TagSettings.commentOf(owner));
        builder.append(", isValid: ").append(valid);
        return builder.toString();
    }

    // package access to the private constructor, used by TagSettings
    TagValue(TagSettings owner, TagDescription tag, boolean convertible, TagAccessMarker marker) {
        // The marker is ignored; TagSettings passes null for it.
        this(owner, tag, convertible);
    }
}
