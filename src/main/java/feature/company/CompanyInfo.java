package feature.company;

/**
 * The heading of a company page: the company's name and the last, high and low prices as text.
 */
public class CompanyInfo {

    private final String name;
    private final String last;
    private final String high;
    private final String low;
    private volatile String description;

    public CompanyInfo(String name, String last, String high, String low) {
        this.name = name;
        this.last = last;
        this.high = high;
        this.low = low;
    }

    public String getName() {
        return name;
    }

    public String getLast() {
        return last;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    /** The company's description, null until it arrived. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
