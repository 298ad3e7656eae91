package jcolumn;

/**
 * A category of columns with its defaults: the name it is grouped under in the column chooser
 * and the kind of value its columns show.
 */
public class CompanyTickerModel implements Comparable<CompanyTickerModel> {

    private final String name;
    private final int type;

    public CompanyTickerModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /** A category as the settings reader makes it, before it reads its name and kind. */
    private CompanyTickerModel() {
        this(null, 0);
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public int compareTo(CompanyTickerModel other) {
        return name.compareTo(other.name);
    }

    @Override
    public String toString() {
        return name;
    }
}
