package ia.var;

/**
 * One contract node of a correlation query result, as CorrelationXmlParser reads it.
 */
class ContractRecord {

    /** The id that marks a missing or malformed id attribute. */
    static final int BAD_ID = 1;

    int id;
    float correlation;
    float volatility;
    boolean base;
    boolean hasPrimary;
    int primaryId;
    double primaryBid;
    double primaryAsk;
    float r95;
    float r99;
    float r995;

    /**
     * The parse status of the record: 0 when its id was read, else the id that marks it bad.
     */
    int getId() {
        return id == BAD_ID ? BAD_ID : 0;
    }

    String describe(int status) {
        return "status " + status + ", c=" + correlation + ", v=" + volatility + (base ? ", base" : "");
    }
}
