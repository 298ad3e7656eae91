package feature.company.fundamentals.data;

/**
 * The kind of a reported period, by its code (such as UPD for an update, CLA for a
 * reclassification, CSP or RES for a restatement).
 */
public class RowType {

    private final String code;

    public RowType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
