package com.ib.support.indicator;

import com.ib.support.gui.EditedValue;

/**
 * The editor of one indicator parameter on the settings panel: it shows a value of type T and
 * hands back the value the user chose.
 *
 * @param <T> the parameter type
 */
public interface ParameterEditor<T> {

   void setValue(T value);

   /**
    * @return the value the editor holds now
    */
   EditedValue<T> createValue();

   void setLabelText(String text);

   void setTooltip(String tooltip);

   void setShown(boolean show);

   boolean isShown();

   void setEditable(boolean editable);

   boolean isEditable();
}
