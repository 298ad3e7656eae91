package portfolio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.messages.MessageKeys;
import feature.messages.MessageOption;
import feature.messages.MessageType;

class PortfolioModeViewTest {

    @Test
    void theRememberedPortfolioModeDecidesWithoutAsking() {
        MessageType mode = MessageKeys.portfolioMode;
        try {
            mode.setChoice(PortfolioModeView.STATE_OFF);
            assertTrue(PortfolioModeView.isAllowed(null));
            mode.setChoice(PortfolioModeView.STATE_ON);
            assertFalse(PortfolioModeView.isAllowed(null));
        } finally {
            mode.setChoice(MessageOption.ANSWER_UNSET);
        }
    }
}
