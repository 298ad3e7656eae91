package com.ib.indicators.pivot;

import com.ib.indicators.IndicatorCategory;
import com.ib.support.gui.DefaultSettingsEditor;
import com.ib.support.indicator.EditorPanel;
import com.ib.support.indicator.IndicatorArgs;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Settings editor of the pivot indicators: their levels come from the bars alone, so there is
 * nothing to edit.
 */
public class PivotSettingsEditor
        extends DefaultSettingsEditor<IndicatorCategory> {

    @Override
    protected IndicatorCategory getDefaultSettings() {
        return IndicatorCategory.OVERLAY;
    }

    @Override
    public void configureSettings(EditorPanel flags) {
        flags.getPanel().setVisible(false);
    }

    @Override
    public void prepare(IndicatorArgs context, EditorPanel flags) {
    }

    @Override
    public void onRefresh(IndicatorArgs ctx, boolean freshFrame, AtomicBoolean generationFlag) {
    }
}
