package feature.company.fundamentals.ui;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * The scroll pane of a fundamentals page: it scrolls vertically only, the page taking its width.
 */
class ComponentScrollPane extends JScrollPane {

    ComponentScrollPane(JComponent component) {
        super(component, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_NEVER);
        setBorder(null);
    }
}
