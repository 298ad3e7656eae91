package feature.welcome;

import java.io.IOException;

import jclient.BasePanel;

import jutils.Log;

/**
 * Makes tasks that submit a file to an import panel, as the demo's order placer.
 */
final class RunnableFactory {
    private RunnableFactory() {
    }

    static Runnable create(final BasePanel panel, final String path) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    panel.submit(path);
                } catch (IOException e) {
                    Log.error("Unable to read " + path + ": " + e.getMessage());
                }
            }
        };
    }
}
