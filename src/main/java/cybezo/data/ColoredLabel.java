/*
 * Text, color and weight held as a Tuple3, with weight defaulting to 0 through the two-argument
 * constructor. Two constants carry empty text with no color, and UNSUPPORTED carries the localized
 * unsupported-contract message in red.
 */
package cybezo.data;

import com.ib.jolt.util.data.Tuple3;

import java.awt.Color;

import ji18n.Language;

import jutils.Log;

public class ColoredLabel extends Tuple3<String, Color, Integer> {

    public static final ColoredLabel EMPTY = new ColoredLabel("", null, 0);
    public static final ColoredLabel BLANK = new ColoredLabel("", null, 0);
    /** The message of a contract that cannot be shown. */
    public static final ColoredLabel UNSUPPORTED = new ColoredLabel(Language.get("Contract_is_not_supported"), Color.RED);

    public String getText() {
        return getFirst();
    }

    public Color getColor() {
        return getSecond();
    }

    public int getWeight() {
        return getThird();
    }

    public ColoredLabel(String text, Color color) {
        this(text, color, 0);
    }

    public ColoredLabel(String text, Color color, int weight) {
        super(text, color, weight);
    }

    /**
     * A null label counts as empty only in strict mode. Otherwise the result is whether
     * Log.isEmpty finds the text empty, since the strict non-empty branch returns the same false
     * that the final line would.
     */
    public static boolean isEmpty(ColoredLabel label) {
        boolean strict = ExecutionFlag.isStrict();
        if (strict && label == null) {
            return true;
        }
        boolean empty = Log.isEmpty(label.getText());
        if (strict && !empty) {
            return false;
        }
        return empty;
    }

    @Override
    public String toString() {
        return getText() + "[" + getColor() + "]";
    }
}
