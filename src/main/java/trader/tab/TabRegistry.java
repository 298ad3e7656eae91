package trader.tab;

import java.awt.Component;
import java.util.Locale;

import jclient.ClientApp;

import talrenex.ExecReportElement;

/**
 * What the tab pages share: the resolution of typed symbols and the session's executions.
 */
public final class TabRegistry {
    private static final TabRegistry INSTANCE = new TabRegistry();

    /** Turns the text typed in a page into the symbol it stands for. */
    public static final class SymbolResolver {
        /** The symbol of the text: symbols are kept in capitals. */
        public String resolve(Component owner, String text) {
            return text.toUpperCase(Locale.US);
        }
    }

    /** Finds the session's executions by the value of their primary key. */
    public static final class ExecutionIndex {
        /** The execution whose primary key has the value; null for none. */
        public ExecReportElement find(String keyValue) {
            for (ExecReportElement report : ClientApp.getInstance().getExecutions().getOrders()) {
                if (keyValue != null && keyValue.equals(report.getPrimaryKeyValue())) {
                    return report;
                }
            }
            return null;
        }
    }

    private final SymbolResolver symbolResolver = new SymbolResolver();
    private final ExecutionIndex executions = new ExecutionIndex();

    private TabRegistry() {
    }

    public static TabRegistry instance() {
        return INSTANCE;
    }

    public SymbolResolver symbolResolver() {
        return symbolResolver;
    }

    public ExecutionIndex executions() {
        return executions;
    }
}
