package feature.company.fundamentals.logic;

import java.util.HashMap;
import java.util.Map;

import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.RequestParameter;

/**
 * What the fundamentals window shows: the item the user chose, whose title heads the page, and
 * the kind of view that shows it. Selections of the same item and view are equal, so the window
 * switches its view only when the selection really changed.
 */
public class FundamentalsSelection {

    /** Nothing chosen. */
    public static final FundamentalsSelection NONE = new FundamentalsSelection(FundamentalsType.NONE, FundamentalsType.NONE);

    private final FundamentalsType itemType;
    private final FundamentalsType viewType;
    private final Map<String, RequestParameter> values = new HashMap<String, RequestParameter>();

    public FundamentalsSelection(FundamentalsType itemType, FundamentalsType viewType) {
        this.itemType = itemType;
        this.viewType = viewType;
    }

    public FundamentalsType getItemType() {
        return itemType;
    }

    public FundamentalsType getViewType() {
        return viewType;
    }

    /** The value chosen for a parameter of the item's data request, or null. */
    public RequestParameter getValue(String parameter) {
        return values.get(parameter);
    }

    public void setValue(RequestParameter value) {
        values.put(value.getName(), value);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FundamentalsSelection)) {
            return false;
        }
        final FundamentalsSelection selection = (FundamentalsSelection) other;
        return itemType == selection.itemType && viewType == selection.viewType;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(itemType) * 31 + System.identityHashCode(viewType);
    }
}
