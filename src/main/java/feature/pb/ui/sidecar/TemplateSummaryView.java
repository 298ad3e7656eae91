package feature.pb.ui.sidecar;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.pb.data.BacktestingToolTemplateProxy;

import scanner.sidecar.vehicle.TemplateChangeListener;

/**
 * The summary of the template a sidecar edits: its name and its filters in words; it follows the
 * template's changes while active.
 */
@SuppressWarnings("serial")
class TemplateSummaryView extends JPanel {
    private final BacktestingToolTemplateProxy template;
    private final JLabel name = new JLabel();
    private final JLabel filters = new JLabel();
    private final TemplateChangeListener listener = event -> refresh();

    TemplateSummaryView(BacktestingToolTemplateProxy template, BacktestingSidecar context) {
        super(new BorderLayout());
        this.template = template;
        name.setFont(context.getFontType().font().deriveFont(java.awt.Font.BOLD));
        filters.setFont(context.getFontType().font());
        add(name, BorderLayout.NORTH);
        add(filters, BorderLayout.CENTER);
        refresh();
    }

    void refresh() {
        name.setText(template.getTitle());
        filters.setText(template.getAdvancedFilter() == null ? "" : template.getAdvancedFilter().toString());
    }

    void activate() {
        template.addListener(listener);
        refresh();
    }

    void deactivate() {
        template.removeListener(listener);
    }
}
