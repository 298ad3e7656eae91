package elrelin;

import elrelin.ICommonFieldsSupport.CommonByValue;

/**
 * Tells how a column value relates to the value common to a group of definitions.
 */
public interface CommonFieldsSource {
    CommonByValue getCommonValue(ColumnIdEnum columnId, Object columnValue);
}
