package trader.order;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The lines of text that an order ticket shows above the order (such as why it cannot trade).
 */
public class TextLines {

    /** No text. */
    public static final TextLines DEFAULT = new TextLines();

    private final List<String> lines;

    public TextLines(String... lines) {
        this.lines = Collections.unmodifiableList(Arrays.asList(lines));
    }

    public List<String> getLines() {
        return lines;
    }

    public boolean isEmpty() {
        return lines.isEmpty();
    }

    @Override
    public String toString() {
        return String.join("\n", lines);
    }
}
