package jalrotor.def;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import trader.common.TraderException;

/**
 * The option panels of a dialog, handled together: bound, refreshed and applied in turn, with
 * their columns lined up.
 *
 * @param <P> what the dialog takes its panels for
 */
public class OptionPanelGroup<P> extends DialogOptions<AccountOption>
{
    /** The panels as the dialog takes them, in the order they registered. */
    @SuppressWarnings("unchecked")
    public List<P> getList()
    {
        List<P> list = new ArrayList<P>();
        for (AccountOption option : getOptions()) {
            list.add((P) option);
        }
        return list;
    }

    public void initialize()
    {
        for (AccountOption option : getOptions()) {
            option.bindListeners();
            option.enableSelector();
        }
    }

    public void refreshAll()
    {
        for (AccountOption option : getOptions()) {
            option.refreshState();
        }
    }

    /**
     * Applies every panel; a panel whose values cannot be applied stops the others.
     *
     * @return false when a panel could not apply its values
     */
    public boolean applyAll() throws TraderException
    {
        for (AccountOption option : getOptions()) {
            if (!option.applyChanges()) {
                return false;
            }
        }
        return true;
    }

    /** Gives each column of every panel the largest size that column has in any panel. */
    public void updateLayout()
    {
        Dimension[] sizes = null;
        for (AccountOption option : getOptions()) {
            Dimension[] measured = option.measureColumns();
            if (sizes == null) {
                sizes = new Dimension[measured.length];
            }
            for (int col = 0; col < measured.length && col < sizes.length; col++) {
                Dimension size = measured[col];
                if (size != null && (sizes[col] == null || sizes[col].width < size.width || sizes[col].height < size.height)) {
                    sizes[col] = new Dimension(Math.max(size.width, sizes[col] == null ? 0 : sizes[col].width),
                            Math.max(size.height, sizes[col] == null ? 0 : sizes[col].height));
                }
            }
        }
        if (sizes == null) {
            return;
        }
        for (AccountOption option : getOptions()) {
            option.applyColumnSizes(sizes);
        }
    }
}
