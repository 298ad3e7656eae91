package com.ib.support.indicator;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The settings editor of an indicator: it lays out its rows on the settings panel, takes the
 * indicator's arguments when the dialog opens, and refreshes while they change.
 */
public abstract class SettingsEditor {

   /**
    * Lays out the editor on the settings panel and its rows.
    */
   public abstract void configureSettings(EditorPanel flags);

   /**
    * Fills the editor from the indicator's arguments before it is shown.
    */
   public abstract void prepare(IndicatorArgs context, EditorPanel flags);

   /**
    * Brings the editor up to date with the arguments.
    *
    * @param freshFrame     true on the first refresh after the dialog opened
    * @param generationFlag set when a newer refresh supersedes this one
    */
   public abstract void onRefresh(IndicatorArgs ctx, boolean freshFrame, AtomicBoolean generationFlag);
}
