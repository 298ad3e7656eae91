package com.ib.support.gui;

import com.ib.support.indicator.RefreshRunnable;

/**
 * An indicator settings editor that starts from a default settings object.
 *
 * @param <T> the settings type
 */
public abstract class ContentRow<T> extends RefreshRunnable {

   /**
    * @return the settings the editor shows for a new indicator
    */
   protected abstract T getDefaultSettings();
}
