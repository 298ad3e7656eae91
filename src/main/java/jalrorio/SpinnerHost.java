package jalrorio;

import java.text.NumberFormat;
import java.util.List;

/**
 * Host of a value spinner: its value source gives the values offered and the allowed values, and
 * the host's number format gives their text.
 */
class SpinnerHost {

    /**
     * Gives the values offered around a whole number and moves a value onto an allowed one.
     */
    interface ValueSource {
        List<String> listFor(int value);

        Number adjust(Number value);
    }

    private final ValueSource valueSource;
    private final NumberFormat format;

    SpinnerHost(ValueSource valueSource, NumberFormat format) {
        this.valueSource = valueSource;
        this.format = format;
    }

    static ValueSource getValueSource(SpinnerHost host) {
        return host.valueSource;
    }

    String formatValue(Number value) {
        return value == null ? "" : format.format(value);
    }
}
