package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The open link of an orders sidecar's header: opens the plan's template for editing. */
class OpenTemplateListener implements ActionListener {
    private final AbstractOrdersSidecar context;
    private final String title;

    OpenTemplateListener(AbstractOrdersSidecar context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        context.sendOrder();
    }

    @Override
    public String toString() {
        return title;
    }
}
