package jutils;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Message dialogs with a title, a type or a modality, over JOptionPane. */
public final class Dialogs {

	private Dialogs() {
	}

	public static void showMessage(Component owner, String message) {
		Log.showMessage(owner, message);
	}

	/** A message with a title (the application's when null) and a JOptionPane message type. */
	public static void showMessage(Component owner, Object message, String title, int type) {
		JOptionPane.showMessageDialog(owner, message, title == null ? Log.getAppTitle() : title, type);
	}

	/** An information message; a modeless one does not wait for the user. */
	public static void showMessage(Component owner, String message, String title, boolean modal) {
		JDialog d = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE).createDialog(owner, title == null ? Log.getAppTitle() : title);
		d.addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentHidden(java.awt.event.ComponentEvent e) {
				d.dispose();
			}
		});
		d.setModal(modal);
		d.setVisible(true);
	}

	/** A message of the JOptionPane type. */
	public static void show(Component owner, String message, int type) {
		showMessage(owner, message, null, type);
	}

	/** A warning whose text is the tag's text (its getText()), or the object's own text. */
	public static void showWarning(Object owner, Object tag) {
		showMessage(owner instanceof Component ? (Component) owner : null, textOf(tag), null, JOptionPane.WARNING_MESSAGE);
	}

	private static String textOf(Object o) {
		if (o == null || o instanceof String) {
			return (String) o;
		}
		try {
			Method m = o.getClass().getMethod("getText");
			return String.valueOf(m.invoke(o));
		} catch (ReflectiveOperationException | RuntimeException e) {
			return o.toString();
		}
	}
}
