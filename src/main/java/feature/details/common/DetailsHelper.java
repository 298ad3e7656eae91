package feature.details.common;

import jutils.Log;

import norrivio.Attribute;

/**
 * Helpers of the order details' editors.
 */
public final class DetailsHelper {

    private DetailsHelper() {
    }

    /**
     * A holder of the editor's own: a new attribute of the holder's class, since an editor keeps
     * its state (the order, the quantity) in it and the holder given may be shared. A class
     * without a constructor taking nothing gives the holder back.
     */
    public static Attribute<?> ensureHolder(Attribute<?> holder) {
        try {
            return holder.getClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.debug("Shared holder kept: " + holder.getClass().getName());
            return holder;
        }
    }
}
