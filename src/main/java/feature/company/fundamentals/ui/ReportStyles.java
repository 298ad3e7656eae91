package feature.company.fundamentals.ui;

import java.awt.Color;

/**
 * The styles of the fundamentals report: those of its tables, with the attributes of header,
 * value and highlighted cells.
 */
public class ReportStyles extends HtmlStyles {

    public ReportStyles(Color mainColorBg, Color itemColorBg, Color textColor, Color headerColorBg, Color altColor) {
        super(mainColorBg, itemColorBg, textColor, headerColorBg, altColor);
    }

    /** A header cell: on the header background. */
    public String headerStyle() {
        return headerSuffix();
    }

    /** A value: in the text color. */
    public String valueStyle() {
        return getColorAttr();
    }

    /** A value that stands out: in the accent color. */
    public String highlightStyle() {
        return getAccentColorAttr();
    }
}
