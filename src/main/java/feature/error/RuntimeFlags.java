package feature.error;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclient.MainFrame;

import jutils.CalendarWrapper;
import jutils.Log;

/**
 * The problem report: the user describes the problem, and Send writes the description with the
 * time and the program's state into a report file in the log folder, and bundles it with the
 * settings and the logs (DiagnosticsBundle) into a zip file there. This client uploads no report:
 * the maker's upload service is not part of it.
 */
public class RuntimeFlags extends JDialog
{
	private final JTextArea m_description = new JTextArea(8, 50);

	public RuntimeFlags(MainFrame owner)
	{
		super(owner, "Report a problem");
		JButton send = new JButton("Send");
		send.addActionListener(e -> {
			File report = write(m_description.getText());
			if (report != null) {
				Log.showInfo(this, "The report was written to " + report);
				dispose();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(send);
		buttons.add(cancel);
		getContentPane().add(new JLabel("Describe the problem:"), BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(m_description), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Writes the report and its bundle; the bundle, or null when it cannot be written. */
	static File write(String description)
	{
		File folder = new File(belvalio.Settings.getLogDir());
		folder.mkdirs();
		File report = new File(folder, "problem-" + CalendarWrapper.getTimestamp() + ".txt"); // $NON-NLS-1$ // $NON-NLS-2$
		Runtime runtime = Runtime.getRuntime();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(report), StandardCharsets.UTF_8)) {
			out.write("time: " + CalendarWrapper.formatDateTime(System.currentTimeMillis()) + "\n"); // $NON-NLS-1$
			out.write("java: " + System.getProperty("java.version") + ", memory used (MB): " // $NON-NLS-1$ // $NON-NLS-2$
					+ (runtime.totalMemory() - runtime.freeMemory()) / 1048576 + "\n\n"); // $NON-NLS-1$
			out.write(description == null ? "" : description);
		} catch (IOException e) {
			Log.error("cannot write the problem report " + report, e); // $NON-NLS-1$
			return null;
		}
		try {
			// the diagnostics bundle (settings, logs and this report) goes beside the logs
			File bundle = DiagnosticsBundle.createBundle(null, report.getPath());
			File kept = new File(folder, bundle.getName());
			Files.move(bundle.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Log.info("problem report written to " + kept); // $NON-NLS-1$
			return kept;
		} catch (Exception e) {
			Log.error("cannot bundle the problem report " + report, e); // $NON-NLS-1$
			return null;
		}
	}
}
