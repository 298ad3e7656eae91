package trader.common.tag;

/**
 * The names of the print layouts.
 */
public final class PrintTags {

    public static final Tag EXECUTIONS = new Tag("Executions");
    public static final Tag LIQUIDITY_PROVIDERS = new Tag("Liquidity_Providers");

    private PrintTags() {
    }
}
