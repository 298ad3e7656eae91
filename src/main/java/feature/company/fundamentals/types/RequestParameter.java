package feature.company.fundamentals.types;

/**
 * The value of a parameter of a fundamentals data request (such as the period of a report); data
 * is asked for and kept by kind and this value.
 */
public class RequestParameter {

    private final String name;
    private final String value;

    public RequestParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestParameter && name.equals(((RequestParameter) other).name)
                && value.equals(((RequestParameter) other).value);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }
}
