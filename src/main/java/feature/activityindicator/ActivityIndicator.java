package feature.activityindicator;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * The small "working" window shown over a window while a long task runs. One is shown at a time;
 * a tab that is hidden, activated or disposed takes it down.
 */
public class ActivityIndicator
{
	private static JWindow s_window;

	private ActivityIndicator() {
	}

	/** Shows the indicator with the text, centred on the owner. */
	public static void show(final Window owner, final String text) {
		runOnEdt(() -> {
			close();
			final JProgressBar bar = new JProgressBar();
			bar.setIndeterminate(true);
			final JPanel panel = new JPanel(new BorderLayout(5, 5));
			panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
			panel.add(new JLabel(text), BorderLayout.NORTH);
			panel.add(bar, BorderLayout.CENTER);
			s_window = new JWindow(owner);
			s_window.getContentPane().add(panel);
			s_window.pack();
			s_window.setLocationRelativeTo(owner);
			s_window.setVisible(true);
		});
	}

	/** Takes the indicator down; nothing happens when none is shown. */
	public static void hide() {
		runOnEdt(ActivityIndicator::close);
	}

	private static void close() {
		if (s_window != null) {
			s_window.dispose();
			s_window = null;
		}
	}

	private static void runOnEdt(final Runnable task) {
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
		} else {
			SwingUtilities.invokeLater(task);
		}
	}
}
