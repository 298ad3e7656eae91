package veldaren.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jutils.UiColors;

class PlaceholderFocusListenerTest {

	private static FocusListener placeholderListener(JTextField field) {
		for (FocusListener l : field.getFocusListeners()) {
			if (l instanceof PlaceholderFocusListener) {
				return l;
			}
		}
		throw new AssertionError("no placeholder listener on the field");
	}

	@Test
	void placeholderGoesOnFocusAndComesBackWhenLeftEmpty() {
		JTextField field = new JTextField();
		PlaceholderField model = new PlaceholderField(field, "Search bonds");
		FocusListener l = placeholderListener(field);
		assertEquals("Search bonds", field.getText());
		assertEquals("", model.getText());

		l.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
		assertEquals("", field.getText());
		assertEquals(UiColors.TEXT_FOREGROUND, field.getForeground());

		l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		assertEquals("Search bonds", field.getText());
		assertEquals(Color.GRAY, field.getForeground());
	}

	@Test
	void typedTextStaysWhenFocusComesAndGoes() {
		JTextField field = new JTextField();
		PlaceholderField model = new PlaceholderField(field, "Search bonds");
		FocusListener l = placeholderListener(field);
		l.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
		field.setText("US912828");

		l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		l.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
		assertEquals("US912828", field.getText());
		assertEquals("US912828", model.getText());
	}
}
