package feature.company.fundamentals.ui;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A value label of a financial summary cell. The cell's renderer paints it in place of the table,
 * so it takes the renderer's background; the tooltip type it answers with is its
 * "tooltip_property_name" client property.
 */
public class TooltipLabel extends JLabel {

    public TooltipLabel(JComponent renderer, String text) {
        super(text);
        setBackground(renderer.getBackground());
    }
}
