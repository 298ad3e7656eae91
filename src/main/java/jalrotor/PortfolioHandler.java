/*
 * Callback that processes one FIX message for a given portfolio type.
 */
package jalrotor;

import jfix.FixMessage;

public interface PortfolioHandler {
  void handle(FixMessage message, PortfolioType portfolioType);
}
