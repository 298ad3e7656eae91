package feature.company.fundamentals.logic;

/**
 * One change in the fundamentals logic: its type (what changed, such as data or news arriving)
 * and its code (the detail, such as which permission changed).
 */
public class LogicEvent {

    private final int type;
    private final int code;

    public LogicEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
