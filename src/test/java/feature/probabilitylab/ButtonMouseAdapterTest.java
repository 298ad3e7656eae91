package feature.probabilitylab;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class ButtonMouseAdapterTest {

	@Test
	void aShortClickStepsOnceAndADisabledControlNotAtAll() {
		JLabel component = new JLabel();
		AtomicInteger value = new AtomicInteger();
		ButtonRepeater stepper = new ButtonRepeater(new ButtonRepeater.Control() {
			@Override
			public JComponent getComponent() {
				return component;
			}

			@Override
			public void step(int steps) {
				value.addAndGet(steps);
			}
		});
		JButton button = new JButton();
		stepper.install(button);
		ButtonMouseAdapter adapter = (ButtonMouseAdapter) button.getMouseListeners()[button.getMouseListeners().length - 1];
		MouseEvent e = new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);

		adapter.mousePressed(e);
		adapter.mouseReleased(e);
		assertEquals(1, value.get());

		component.setEnabled(false);
		adapter.mousePressed(e);
		adapter.mouseReleased(e);
		assertEquals(1, value.get());
	}
}
