package jtable.basic;

/**
 * Hears a {@link RowLockListenerHost} lock or unlock its view and change its row heights.
 */
public interface TableLockListener {
    void lockChanged();

    void rowHeightChanged(int oldHeight, int newHeight);
}
