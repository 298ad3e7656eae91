package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;

import jutils.Log;
import jutils.async.AsyncCallback;

import trader.common.tag.TagType;

/**
 * Shows the template the library recovered in the sidecar, or why it could not.
 */
class RecoveryCallback implements AsyncCallback<BacktestingToolTemplate> {
    private final TemplateSidecar sidecar;

    RecoveryCallback(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void onValue(BacktestingToolTemplate template) {
        sidecar.postTemplateUpdate(template);
    }

    @Override
    public void onError(Throwable t) {
        Log.warn("BTT: template could not be recovered: " + t.getMessage());
        Log.showError(sidecar, TagType.ERROR_PREFIX.text() + ": " + t.getMessage(), 2, true);
    }
}
