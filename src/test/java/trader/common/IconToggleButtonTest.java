package trader.common;

import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class IconToggleButtonTest {

	@Test
	void usesTheLookAndFeelIconsWhenBothAreSet() {
		IconSource track = new IconSource("test_track");
		IconSource armed = new IconSource("test_armed");
		UIManager.put("RootPane.trackIcon", track);
		UIManager.put("RootPane.trackArmedIcon", armed);
		try {
			IconToggleButton button = new IconToggleButton("Track", true);
			assertSame(track.getIcon(), button.getIcon());
			assertSame(armed.getIcon(), button.getSelectedIcon());
		} finally {
			UIManager.put("RootPane.trackIcon", null);
			UIManager.put("RootPane.trackArmedIcon", null);
		}
	}

	@Test
	void fallsBackWithBothIconsWhenOneIsMissing() {
		UIManager.put("RootPane.trackIcon", new IconSource("test_track"));
		try {
			IconToggleButton button = new IconToggleButton("Track", false);
			assertSame(ContractModel.TRACK_ICON.getIcon(), button.getIcon());
			assertSame(ContractModel.TRACK_ARMED_ICON.getIcon(), button.getSelectedIcon());
		} finally {
			UIManager.put("RootPane.trackIcon", null);
		}
	}
}
