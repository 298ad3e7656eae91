package feature.mdbuttons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import trader.common.tag.TagType;
import veldaren.wintab.MarketDataService;
import veldaren.wintab.grid.ServiceSubscribePanel;

class ServiceSubscribeButtonTest {

	/** A service the user is already subscribed to: clicking the button opens no dialog. */
	static class SubscribedService implements MarketDataService {
		@Override
		public boolean isSubscribable() {
			return false;
		}

		@Override
		public boolean isSubscribed() {
			return true;
		}

		@Override
		public boolean isSuppressed() {
			return false;
		}

		@Override
		public SubscriptionKey getSubscription() {
			return new SubscriptionKey("Depth");
		}
	}

	@Test
	void panelShowsMarketDataButtonWithSubscribeText() {
		ServiceSubscribePanel panel = new ServiceSubscribePanel(new SubscribedService());

		assertEquals(1, panel.getComponentCount());
		assertTrue(panel.getComponent(0) instanceof MdButton);
		JButton button = (JButton) panel.getComponent(0);
		assertEquals(TagType.SUBSCRIBE.getText(), button.getText());
		assertTrue(button.isVisible());
		// a subscribed service only logs, so the click returns without a dialog
		button.doClick();
	}
}
