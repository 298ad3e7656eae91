package veldaren.plaf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;

import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ThemeColorsTest {

	private static final String KEY = "MosaicUIColors.background";

	@AfterEach
	void restore() {
		UIManager.put(KEY, null);
		LookAndFeelSettings.getInstance().setThemeName(LookAndFeelSettings.LIGHT);
	}

	@Test
	void aColourSetInTheUiManagerWinsOverTheTheme() {
		UIManager.put(KEY, Color.MAGENTA);
		assertEquals(Color.MAGENTA, ThemeColors.get(KEY));
		assertEquals(Color.MAGENTA, UIColors.getColor(KEY));
		assertEquals(Color.MAGENTA, ThemeColors.lookup(KEY, Color.CYAN));
	}

	@Test
	void withoutAUiManagerColourTheFallbackOrTheThemeDecides() {
		assertEquals(Color.CYAN, ThemeColors.lookup(KEY, Color.CYAN));
		final Color light = ThemeColors.get(KEY);
		LookAndFeelSettings.getInstance().setThemeName("dark");
		assertEquals("dark", LookAndFeelSettings.getThemeName());
		final Color dark = ThemeColors.get(KEY);
		assertNotEquals(light, dark);
		assertEquals(ThemeColors.getBackgroundColor(), dark);
		// foreground keys follow the theme's text colour, not its background
		assertEquals(LookAndFeelSettings.getInstance().getTextColor(), ThemeColors.get("MosaicUIColors.foreground"));
	}

	@Test
	void inactiveAndDisabledKeysTakeTheDisabledTextColourRatherThanTheHighlight() {
		final Color disabled = LookAndFeelSettings.getInstance().getDisabledTextColor();
		assertEquals(disabled, ThemeColors.get("MosaicUIColors.calendar.inactiveDay.foreground"));
		assertEquals(disabled, ThemeColors.get("MosaicUIColors.disabledForeground"));
	}
}
