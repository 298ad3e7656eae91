package feature.clearing;

import norrivio.attribs.ClearingAttrib;

import norrivio.attribs.Clearing;

/**
 * When an order reused for another entry drops its clearing instruction.
 */
public final class ClearingRules {
    private ClearingRules() {
    }

    /**
     * True when the order holds a clearing instruction of its own: one that is set and is not
     * worked out again for each order (the default or automatic clearing).
     */
    public static boolean shouldRemoveClearing(Clearable order) {
        ClearingAttrib attrib = order.getAttributes().get(ClearingAttrib.class);
        if (attrib == null || attrib.isValueEmpty()) {
            return false;
        }
        Clearing value = attrib.getValue();
        return value != ClearingAttrib.UNSET && value != ClearingAttrib.DEFAULT && value != ClearingAttrib.AUTO;
    }
}
