package feature.pb.ui.sidecar;

import feature.common.db.ChangeEvent;
import feature.common.db.DbChangeListener;
import feature.pb.data.BacktestingToolTemplate;

import jutils.Log;

/**
 * Shows in the template sidecar a new version of its template saved elsewhere (the store or the
 * library); its own saves are left alone.
 */
class TemplateStoreListener implements DbChangeListener<BacktestingToolTemplate> {
    private final TemplateSidecar sidecar;

    TemplateStoreListener(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void onChange(ChangeEvent<BacktestingToolTemplate> event) {
        BacktestingToolTemplate changed = event.getItem();
        BacktestingToolTemplate own = TemplateSidecar.getOriginalTemplate(sidecar);
        if (changed == null || own == null || event.getSource() == sidecar) {
            return;
        }
        if (Log.areEqual((Object) changed.getId(), (Object) own.getId())) {
            sidecar.postTemplateUpdate(changed);
        }
    }
}
