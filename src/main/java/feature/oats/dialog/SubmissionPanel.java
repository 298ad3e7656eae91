package feature.oats.dialog;

import feature.oats.data.OrderWrapper;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * The panel that edits the submission of an order's report: it shows the submit fields of the
 * order, and Enter in a field runs the given default listener (the dialog's OK).
 */
class SubmissionPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final OrderWrapper order;
    private final ActionListener defaultListener;
    private final SubmitFieldsBinder fields;

    SubmissionPanel(OrderWrapper order, ActionListener defaultListener) {
        super(new BorderLayout());
        this.order = order;
        this.defaultListener = defaultListener;
        this.fields = new SubmitFieldsBinder(this);
        if (order.getFields() != null) {
            fields.readFields(order.getFields());
        }
        add(fields, BorderLayout.CENTER);
    }

    SubmitFieldsBinder getFields() {
        return fields;
    }

    static OrderWrapper getOrder(SubmissionPanel handler) {
        return handler.order;
    }

    static ActionListener getDefaultListener(SubmissionPanel handler) {
        return handler.defaultListener;
    }
}
