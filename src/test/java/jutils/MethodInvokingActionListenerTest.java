package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class MethodInvokingActionListenerTest {

	public static class Owner extends JPanel {
		int plain;
		Component passed;

		public void onPlain() {
			plain++;
		}

		public void onWithSource(Component source) {
			passed = source;
		}

		public void onFail() {
			throw new IllegalStateException("handler failed");
		}
	}

	public static class Item extends JButton implements ActionItem {
		private final String handler;

		Item(String handler) {
			this.handler = handler;
		}

		@Override
		public String getHandlerName() {
			return handler;
		}
	}

	private static ActionEvent from(Object source) {
		return new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "cmd");
	}

	@Test
	void callsTheHandlerNamedByTheItem() {
		Owner owner = new Owner();
		MethodInvokingActionListener l = new MethodInvokingActionListener(owner);
		l.actionPerformed(from(new Item("onPlain")));
		Item item = new Item("onWithSource");
		l.actionPerformed(from(item));
		assertEquals(1, owner.plain);
		assertSame(item, owner.passed);
	}

	@Test
	void ignoresOtherSourcesAndLogsHandlerFailures() {
		Owner owner = new Owner();
		MethodInvokingActionListener l = new MethodInvokingActionListener(owner);
		l.actionPerformed(from("not an item"));
		l.actionPerformed(from(new Item("onFail")));
		l.actionPerformed(from(new Item("onMissing")));
		assertEquals(0, owner.plain);
	}
}
