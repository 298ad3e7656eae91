package com.ib.support.gui;

import com.ib.support.indicator.ChangeListener2;

/**
 * A parameter value as its editor handed it back.
 *
 * @param <T> the parameter type
 */
public class ContentTable<T> {

   private final ChangeListener2<T> editor;
   private final T value;

   public ContentTable(ChangeListener2<T> editor, T value) {
      this.editor = editor;
      this.value = value;
   }

   @Override
   public String toString() {
      return editor + "=" + value;
   }

   public T getValue() {
      return value;
   }
}
