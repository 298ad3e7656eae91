package com.ib.support.gui;

import com.ib.support.indicator.SettingsEditor;

/**
 * An indicator settings editor that starts from a default settings object.
 *
 * @param <T> the settings type
 */
public abstract class DefaultSettingsEditor<T> extends SettingsEditor {

   /**
    * @return the settings the editor shows for a new indicator
    */
   protected abstract T getDefaultSettings();
}
