package com.ib.indicators.wellesasi;

import com.ib.indicators.IndicatorSettings;
import com.ib.support.gui.DefaultSettingsEditor;
import com.ib.support.indicator.EditorPanel;
import com.ib.support.indicator.IndicatorArgs;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Settings editor of the swing index indicators: the index comes from the bars alone, so there
 * is nothing to edit.
 */
public class SwingIndexSettingsEditor
        extends DefaultSettingsEditor<IndicatorSettings> {

    @Override
    protected IndicatorSettings getDefaultSettings() {
        return IndicatorSettings.EMPTY;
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
