package feature.pb.ui;

import java.awt.Color;
import java.awt.Paint;

/**
 * What the portfolio builder shows of its templates.
 */
public final class PortfolioBuilderUtil {

    private PortfolioBuilderUtil() {
    }

    /**
     * The kinds of templates: one a model is invested in, or one that is only backtested. Each
     * is marked by a letter in a colored circle.
     */
    public enum TemplateType {
        INVESTED("I", "Invested", new Color(0x2E, 0x9E, 0x4F)),
        HYPOTHETICAL("H", "Hypothetical", new Color(0x3A, 0x78, 0xC8));

        private final String iconText;
        private final String tooltipText;
        private final Color color;

        TemplateType(String iconText, String tooltipText, Color color) {
            this.iconText = iconText;
            this.tooltipText = tooltipText;
            this.color = color;
        }

        public String getIconText() {
            return iconText;
        }

        public String getTooltipText() {
            return tooltipText;
        }

        /** The paint of the circle behind the letter; the same for every size. */
        public Paint getIconPaint(int size) {
            return color;
        }
    }
}
