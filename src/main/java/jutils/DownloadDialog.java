/*
 * Runs a file download on its own thread and mirrors it in a dialog with a status label and, when
 * launch args exist, a progress bar and an optional cancel button. The download thread calls the
 * listener methods: progress counts go into a throttle that a rate limiter is asked to run, while
 * start, stop and error handling are passed to the event thread. The DownloadState given to
 * start() receives the finished, cancelled or failed callbacks. start() or begin() may be called
 * only once, as a Thread cannot be restarted.
 */
package jutils;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.text.NumberFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ji18n.Language;
import jutils.thread.RateLimiter;
import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.tag.TagType;
import twslaunch.jutils.ApiConnection;
import twslaunch.jutils.DownloadListener;
import twslaunch.jutils.FileUtils;

/**
 * base class for download dialogs
 */
public class DownloadDialog implements DownloadListener, Runnable
{
  private static final int DEFAULT_WIDTH = 400;

  private final Thread thread;
  private final ApiConnection downloader;
  private final String url;
  private final JDialog dialog;
  private final JLabel statusLabel;
  private final JProgressBar progressBar;
  private final boolean exitOnFailure;
  private DownloadState state = DownloadState.DEFAULT;
  private boolean cancellable;
  private boolean done;
  private JButton cancelButton;
  /**
   * Holds the counts passed in by onProgress, and is also the target handed to the rate limiter.
   */
  private final ProgressThrottle progressListener = new ProgressThrottle(this);
  private final NumberFormat numberFormat = DecimalPattern.createFormat();
  private final RateLimiter throttle;

  public JDialog getDialog()
  {
    return this.dialog;
  }

  public boolean isDone()
  {
    return this.done;
  }

  protected ApiConnection getDownloader()
  {
    return this.downloader;
  }

  protected String getUrl()
  {
    return this.url;
  }

  public DownloadDialog(Window parent, ApiConnection downloader, String url, String title, boolean exitOnFailure)
  {
    this(parent, downloader, url, title, exitOnFailure, false);
  }

  public DownloadDialog(Window parent, ApiConnection downloader, String url, String title, boolean exitOnFailure, boolean cancellable)
  {
  	String[] args = StandardDialog.getLaunchArgs();
    // The limiter gets 50 and the progress throttle as its target; it is destroyed once the
    // download stops or fails.
    this.throttle = RateLimiter.create(50, this.progressListener);
    this.thread = new NamedThread(this, "JTS-Download");
    this.downloader = downloader;
    this.url = url;
    this.exitOnFailure = exitOnFailure;
    this.cancellable = cancellable;
    this.numberFormat.setGroupingUsed(true);
    this.statusLabel = new JLabel(Language.getString("Download_progress_initial_status"));
    this.progressBar = new JProgressBar();

    JPanel panel = new JPanel();
    JLabel iconLabel = new JLabel(IconCatalog.DOWNLOAD.getIcon());
    panel.setLayout(new BorderLayout());
    panel.add(iconLabel, "North");
    // Only with launch args do the progress bar and the cancel button join the layout; otherwise
    // the panel holds just the icon and the status label.
    if (args != null)
    {
      if (cancellable)
      {
        this.cancelButton = TagType.CANCEL.createButton();
        this.cancelButton.addActionListener(new DownloadDialogCancelListener( this));
        JPanel tempPanel = ComponentFactory.createPanel(2);
        JPanel progressPanel = new JPanel(new BorderLayout());
        progressPanel.add(this.progressBar, "Center");
        progressPanel.add(this.statusLabel, "South");
        tempPanel.add(progressPanel);
        tempPanel.add(Box.createHorizontalStrut(5));
        tempPanel.add(this.cancelButton);
        tempPanel.add(Box.createHorizontalStrut(3));
        panel.add(tempPanel, "Center");
        if (args == null)
        {
          panel.add(this.progressBar, "Center");
          panel.add(this.statusLabel, "South");
        }
      }
      else
      {
        panel.add(this.progressBar, "Center");
      
        panel.add(this.statusLabel, "South");
      }
    }
    else
    {
      panel.add(this.statusLabel, "South");
    }

    // With launch args, a null or JFrame parent gives a Frame owner and a JDialog parent gives a
    // dialog owner, while anything else falls back to the nearest JFrame ancestor, which is always
    // the owner without launch args.
    if (args != null)
    {
      if (parent == null)
        this.dialog = new JDialog((Frame)parent, title);
      else if ((parent instanceof JFrame))
      	this.dialog = new JDialog((Frame)parent, title);
      else if ((parent instanceof JDialog))
        this.dialog = new JDialog((JDialog)parent, title);
      else
        this.dialog = new JDialog((JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, parent), title);
    }
    else {
    this.dialog = new JDialog((JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, parent), title);
    }
    // Closing is left to WindowCloseListener instead.
    this.dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.dialog.setContentPane(panel);
    this.dialog.addWindowListener(new WindowCloseListener( this));
    Log.runOnEventThread(new DownloadDialogStartListener(this));
    // Once a flag is present, the launch args are set to a new five-slot array, so they are
    // non-null from then on.
    if (Log.getFlag() != null)
    {
      String[] params = new String[5];
      StandardDialog.setLaunchArgs(params);
    }
  }

  public void onClose()
  {
  }

  /**
   * Called on the download thread; the counts are stored and the limiter is asked to run rather
   * than Swing being updated directly.
   */
  public void onProgress(long downloaded, long total)
  {
    this.progressListener.update(downloaded, total);
    this.throttle.request();
  }

  public void onStarted()
  {
    Log.runOnEventThread(new DownloadDialogStopListener( this));
  }

  public void onStopped(int rc)
  {
    Log.runOnEventThread(new DownloadDialogCloseListener( this));
    // Closing is queued to the event thread, while the state is told of the finish right away on
    // the calling thread.
    this.state.onFinished();
    this.throttle.destroy();
  }

  /** Shows the latest counts: the bar's share and "downloaded of total" bytes. On the event thread only. */
  static void showProgress(DownloadDialog d, long downloaded, long total)
  {
    if (total > 0)
    {
      d.progressBar.setIndeterminate(false);
      d.progressBar.setMaximum(1000);
      // Progress is in tenths of a percent: 250 of 1000 bytes gives 250, and min keeps the bar at
      // 1000 if downloaded exceeds total.
      d.progressBar.setValue((int) Math.min(1000, downloaded * 1000 / total));
      d.statusLabel.setText(d.numberFormat.format(downloaded) + " / " + d.numberFormat.format(total));
    }
    else
    {
      // A zero or negative total shows an indeterminate bar and only the byte count.
      d.progressBar.setIndeterminate(true);
      d.statusLabel.setText(d.numberFormat.format(downloaded));
    }
  }

  /** The download is over: the dialog is closed and isDone() holds. */
  static void finish(DownloadDialog d)
  {
    d.done = true;
    d.dialog.setVisible(false);
    d.dialog.dispose();
  }

  static boolean isCancellable(DownloadDialog d)
  {
    return d.cancellable;
  }

  public void begin()
  {
    start( DownloadState.DEFAULT);
  }

  public void start( DownloadState state)
  {
    this.state = state;
    // Thread.start throws if called a second time, so each dialog can download only once.
    this.thread.start();
  }

  public void waitForCompletion()
  {
    try
    {
      this.thread.join();
    }
    catch (InterruptedException e)
    {
      // On interrupt the wait ends early, so the download may still be running.
      Log.warning("Error joining the download thread");
    }
  }

  @Override
  public void run()
  {
    FileUtils.download(this.downloader, this.url, this);
  }

  public void failOnException(Exception caught, String task)
  {
    fail(task);
  }

  public void fail(String task)
  {
    showErrorDialog(task, false);
  }

  public void cancel()
  {
    showErrorDialog("Cancelled by user", true);
  }

  private void showErrorDialog(String msg, final boolean cancelled)
  {
    // Error handling runs later on the event thread, while the throttle is stopped at once.
    SwingUtilities.invokeLater(new DownloadDialogErrorListener( this, msg, cancelled));
    this.throttle.destroy();
  }

  protected void handleError(String msg, final boolean cancelled)
  {
  	String[] args = StandardDialog.getLaunchArgs();
    boolean result = showMessage(Language.getString("Error"), msg, cancelled);
    // With launch args, a false result from showMessage leaves the dialog open and skips the state
    // callbacks; otherwise the dialog closes and the process exits if exitOnFailure is set.
    // Without launch args, a true result exits the process directly.
    if (args != null)
    {
      if (!result)
        return;
      this.dialog.setVisible(false);
      this.dialog.dispose();
      if (this.exitOnFailure)
      {
        System.exit(0);
        return;
      }
    }
    else if (result)
    {
      System.exit(0);
    }
    if (this.state != null)
    {
      // A cancel with launch args reports only onCancelled; in every other case onFailed follows,
      // even right after onCancelled.
      if (cancelled)
      {
        this.state.onCancelled();
        if (args != null)
          return;
      }
      this.state.onFailed(msg);
    }
  }

  protected boolean showMessage(String header, String msg, boolean cancelled)
  {
    // Message type 0 is JOptionPane's error type; the result is always true, which handleError
    // takes as leave to close.
    DialogUtil.showMessage(this.dialog, msg, header, 0);
    return true;
  }
}
