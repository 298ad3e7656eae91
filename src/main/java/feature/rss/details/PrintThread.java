package feature.rss.details;

import java.awt.print.PrinterException;

import belvalio.Settings;

import jutils.Log;

/**
 * Prints the article of a news read window, off the event thread.
 */
class PrintThread extends Thread {
    final NewsreadWindow window;
    final Settings settings;

    PrintThread(NewsreadWindow window, Settings settings) {
        super("Print news");
        this.window = window;
        this.settings = settings;
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            window.getNewsPanel().getPane().print();
        } catch (PrinterException e) {
            Log.error("can't print the news article", e);
        }
    }
}
