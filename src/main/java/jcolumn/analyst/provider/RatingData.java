package jcolumn.analyst.provider;

/**
 * What a rating provider says about a contract: the text, a numeric value, the color index and
 * the buckets of the rating scale it falls in. Unset numbers are Integer.MAX_VALUE or NaN.
 */
final class RatingData {

    private String text;
    private double value = Double.NaN;
    private int color = Integer.MAX_VALUE;
    private int lowBucket = Integer.MAX_VALUE;
    private int highBucket = Integer.MAX_VALUE;

    RatingData(IconAccess access) {
    }

    static String getText(RatingData data) {
        return data.text;
    }

    static void setText(RatingData data, String text) {
        data.text = text;
    }

    static double getValue(RatingData data) {
        return data.value;
    }

    static void setValue(RatingData data, double value) {
        data.value = value;
    }

    static int getColor(RatingData data) {
        return data.color;
    }

    static void setColor(RatingData data, int color) {
        data.color = color;
    }

    static int getLowBucket(RatingData data) {
        return data.lowBucket;
    }

    static void setLowBucket(RatingData data, int bucket) {
        data.lowBucket = bucket;
    }

    static int getHighBucket(RatingData data) {
        return data.highBucket;
    }

    static void setHighBucket(RatingData data, int bucket) {
        data.highBucket = bucket;
    }
}
