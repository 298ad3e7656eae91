package jalrorio;

/**
 * How a combo order is routed, by the code that a combo key carries.
 */
public class Routing {

    private final String code;

    public Routing(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
