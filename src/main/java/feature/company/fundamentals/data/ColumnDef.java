package feature.company.fundamentals.data;

import java.text.Format;

/**
 * A line of a financial statement: its code, its label and how its values are written.
 */
public class ColumnDef {

    private final String code;
    private final String label;
    private final Format formatter;

    public ColumnDef(String code, String label, Format formatter) {
        this.code = code;
        this.label = label;
        this.formatter = formatter;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public Format getFormatter() {
        return formatter;
    }
}
