package com.ib.chart.charting.annotations;

/**
 * The texts of chart annotations: a tooltip given as HTML fragments (lines joined by
 * {@code <p>}) is wrapped into one HTML document.
 */
public final class AnnotationText {

    private AnnotationText() {
    }

    public static String toHtml(String text) {
        return "<html>" + text + "</html>";
    }
}
