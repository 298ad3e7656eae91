package trader.common.factory;

import belvalio.WindowConfiguration;
import trader.common.StatusInfo;

/**
 * Handed each window of the saved desktop in turn: its number, its settings and its slot.
 */
public interface MessageSink {

    void handle(int index, WindowConfiguration configuration, StatusInfo status);
}
