/*
 * Base for execution-report filters: subclasses decide each report in accept, reset does nothing
 * by default, and client gives static access to the ClientApp singleton.
 */
package talrenex;

import jclient.ClientApp;

import trader.common.activity.FilterBase;

public abstract class ExecutionFilter extends FilterBase {
    public abstract boolean accept(ExecReportElement report);

    public void reset() {}

    public static ClientApp client() {
        return ClientApp.getInstance();
    }
}
