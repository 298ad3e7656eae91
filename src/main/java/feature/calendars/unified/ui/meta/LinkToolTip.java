package feature.calendars.unified.ui.meta;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JEditorPane;

import feature.ui.BindingMode;
import feature.ui.TooltipContentPanel;
import feature.ui.UiBinding;

/**
 * The tooltip of a calendar table: its text in an HTML pane whose links can be clicked.
 */
class LinkToolTip extends UiBinding {
    private static final long serialVersionUID = 1L;

    private final JEditorPane pane = new JEditorPane("text/html", "");

    LinkToolTip(JComponent component, JComponent watched, BindingMode mode, CalendarMetaTable<?> table) {
        super(component, mode, new JComponent[]{watched, table});
        pane.setEditable(false);
    }

    /** @return the HTML pane the text is shown in */
    @Override
    public JEditorPane getComponent() {
        return pane;
    }

    @Override
    protected TooltipContentPanel createContent(BindingMode bindingMode) {
        return new HtmlContent(pane);
    }

    /** The text in the table view's HTML pane. */
    private static final class HtmlContent extends TooltipContentPanel {
        private static final long serialVersionUID = 1L;

        private final JEditorPane pane;

        HtmlContent(JEditorPane pane) {
            super(new BorderLayout());
            this.pane = pane;
            installComponent(pane);
            add(pane, BorderLayout.CENTER);
        }

        @Override
        public void showMessage(String text) {
            pane.setText(text);
        }

        @Override
        public void setActive(boolean active) {
            pane.setFocusable(active);
        }
    }
}
