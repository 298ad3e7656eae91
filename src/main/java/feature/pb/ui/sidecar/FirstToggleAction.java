package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.pb.data.BacktestingToolTemplate;

import jutils.async.AsyncCallback;

/**
 * The first toolbar toggle: runs the template (saved first, see runWhenReady).
 */
class FirstToggleAction implements ActionListener {
    private final TemplateSidecar sidecar;

    FirstToggleAction(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        sidecar.runWhenReady(new AsyncCallback<BacktestingToolTemplate>() {
            @Override
            public void onValue(BacktestingToolTemplate template) {
                sidecar.getParentSidecar().setTemplate(template);
            }

            @Override
            public void onError(Throwable t) {
                sidecar.handleError(t);
            }
        });
    }
}
