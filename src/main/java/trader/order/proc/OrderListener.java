package trader.order.proc;

import java.util.concurrent.CompletableFuture;

/**
 * A part that places orders through the order process and is timed by the server bridge
 * (IServer.getStopwatch). The process hands it the dialogs it needs answered.
 */
public interface OrderListener {
    /**
     * Asks the user what the context names; the future completes with the answer, null when the
     * part can't ask now.
     */
    CompletableFuture<OrderResult> sendCommand(OrderCommand command, OrderContext context, String... args);

    void destroy();
}
