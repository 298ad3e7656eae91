package com.ib.support.gui;

import com.ib.support.indicator.ParameterEditor;

/**
 * A parameter value as its editor handed it back.
 *
 * @param <T> the parameter type
 */
public class EditedValue<T> {

   private final ParameterEditor<T> editor;
   private final T value;

   public EditedValue(ParameterEditor<T> editor, T value) {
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
