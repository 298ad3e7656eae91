/*
 * Settings editor for the parameterless weighted close study. Its defaults are
 * IndicatorSettings.EMPTY, its panel is hidden, and prepare and onRefresh do nothing. A static Log
 * array is shared through getDependencies and setDependencies, and when the class loads it is
 * filled with a two-element array if still null.
 */
package com.ib.indicators.basic.wtcl;

import com.ib.indicators.IndicatorSettings;
import com.ib.support.gui.DefaultSettingsEditor;
import com.ib.support.indicator.EditorPanel;
import com.ib.support.indicator.IndicatorArgs;

import java.util.concurrent.atomic.AtomicBoolean;

import jutils.Log;

/**
 * Settings UI for {@link WeightedCloseIndicator}.
 */
public class WeightedCloseUi
        extends DefaultSettingsEditor<IndicatorSettings> {
    private static Log[] dependencies;
    static {
        if (getDependencies() == null) {
            setDependencies(new Log[2]);
        }
    }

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

    public static void setDependencies(Log[] argz) {
        dependencies = argz;
    }

    public static Log[] getDependencies() {
        return dependencies;
    }
}
