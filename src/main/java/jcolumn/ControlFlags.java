package jcolumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The categories a column belongs to, the first being its main one.
 */
public class ControlFlags {

    private final List<CompanyTickerModel> categories;

    public ControlFlags(CompanyTickerModel... categories) {
        this.categories = new ArrayList<CompanyTickerModel>(Arrays.asList(categories));
    }

    /** Flags as the settings reader makes them, before it reads their categories. */
    private ControlFlags() {
        this(new CompanyTickerModel[0]);
    }

    public CompanyTickerModel get(int index) {
        return categories.get(index);
    }

    public int size() {
        return categories.size();
    }

    public boolean contains(CompanyTickerModel category) {
        return categories.contains(category);
    }
}
