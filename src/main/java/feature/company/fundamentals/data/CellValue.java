package feature.company.fundamentals.data;

/**
 * One reported value of a statement line in one period.
 */
public class CellValue {

    private final Object value;

    public CellValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
