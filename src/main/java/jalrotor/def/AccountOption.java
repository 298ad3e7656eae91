package jalrotor.def;

import java.awt.Dimension;

import trader.common.TraderException;

/**
 * One option of an options dialog: its fields are built, bound, refreshed and applied by the
 * group it belongs to, and their columns line up with the other options'.
 */
public interface AccountOption
{
    void bindListeners();

    /**
     * @return false when the fields hold values that cannot be applied
     */
    boolean applyChanges() throws TraderException;

    void refreshState();

    void resetToDefault();

    /** The preferred size of each column of fields, the widest and tallest seen. */
    Dimension[] measureColumns();

    void applyColumnSizes(Dimension[] sizes);

    void enableSelector();

    void setEnabled(boolean enable);
}
