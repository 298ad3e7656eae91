package veldaren.plaf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import twslaunch.veldaren.effect.FocusEffectFactory;
import twslaunch.veldaren.plaf.Theme;

import veldaren.plaf.dark.DarkTheme;

class LookAndFeelSettingsTest {

	@AfterEach
	void restore() {
		LookAndFeelSettings.getInstance().setThemeName(LookAndFeelSettings.LIGHT);
	}

	@Test
	void theCurrentThemeIsTheDarkOneOnlyWhileTheDarkThemeIsSelected() {
		final Theme light = LookAndFeelSettings.current();
		assertFalse(light instanceof DarkTheme);
		assertEquals(light.getToolTipBackground(), light.getAlternateBackground());

		LookAndFeelSettings.getInstance().setThemeName("dark");
		final Theme dark = LookAndFeelSettings.current();
		assertTrue(dark instanceof DarkTheme);
		assertTrue(LookAndFeelSettings.getInstance().isDark());
		assertNotEquals(dark.getToolTipBackground(), dark.getAlternateBackground());
	}

	@Test
	void theLookProvidesTheFocusEffectFactoryThatOrderCellsReadAsTheyLoad() {
		LookAndFeelSettings.getInstance();
		final Object factory = UIManager.get("FloatingFocus.effectFactory");
		assertTrue(factory instanceof FocusEffectFactory);
		assertNotNull(((FocusEffectFactory) factory).create());
	}
}
