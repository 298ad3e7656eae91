package elrelin;

import java.util.Map;

import elrelin.ICommonFieldsSupport.CommonByValue;

/**
 * Works out the column values that all definitions of a group share.
 */
public final class CommonFieldsHelper {

    private CommonFieldsHelper() {
    }

    /**
     * Refills the map with each column's value that every definition has, leaving out the columns
     * where they differ or that no definition fills. An empty list leaves the map empty.
     */
    public static void update(Map<ColumnIdEnum, Object> commonValues, DefinitionList definitions) {
        commonValues.clear();
        if (definitions.isEmpty()) {
            return;
        }
        for (ColumnIdEnum columnId : ColumnIdEnum.values()) {
            Object common = definitions.get(0).getValue(columnId, true);
            for (int i = 1; common != null && i < definitions.size(); i++) {
                if (!jutils.Log.sameValue(common, definitions.get(i).getValue(columnId, true))) {
                    common = null;
                }
            }
            if (common != null) {
                commonValues.put(columnId, common);
            }
        }
    }

    /**
     * @return COMMON for the group's common value, COMMON_IMPLIED for a missing value where the
     *         group has one, else NOT_COMMON
     */
    public static CommonByValue getCommonValue(Map<ColumnIdEnum, Object> commonValues, ColumnIdEnum columnId, Object columnValue) {
        final Object common = commonValues.get(columnId);
        if (common == null) {
            return CommonByValue.NOT_COMMON;
        }
        if (jutils.Log.sameValue(common, columnValue)) {
            return CommonByValue.COMMON;
        }
        return columnValue == null || "".equals(columnValue) ? CommonByValue.COMMON_IMPLIED : CommonByValue.NOT_COMMON;
    }
}
