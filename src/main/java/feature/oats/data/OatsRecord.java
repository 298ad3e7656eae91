package feature.oats.data;

/**
 * A record of the order-report service, known by the id the service gives it.
 */
public abstract class OatsRecord {

    private String id;

    protected OatsRecord(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + "]";
    }
}
