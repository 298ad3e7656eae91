package feature.pb.data;

import feature.partitions.PartitionModel;

import java.awt.Window;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jutils.async.AsyncTask2;

/**
 * The Portfolio Builder's model sync: what identifies where a model's trades come from, the date
 * formats of the sync properties, and the resolution of errors that name one.
 */
public final class ModelSync {

    private static final DateFormat SYNC_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    private static final DateFormat UPDATE_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");

    public ModelSync() {
    }

    /** The account that the model's partition trades, or an empty tag for a model without one. */
    public static String getSourceTag(PartitionModel model) {
        return model.getAccountSpec() == null ? "" : model.getAccountSpec().getAccount();
    }

    /** The format of the next and last sync dates; callers lock it while they use it. */
    public static DateFormat getSyncDateFormat() {
        return SYNC_DATE_FORMAT;
    }

    /** The format of the date the sync properties were updated; callers lock it while they use it. */
    public static DateFormat getUpdateDateFormat() {
        return UPDATE_DATE_FORMAT;
    }

    /**
     * A task that puts the resolution to the user in the window: it delivers true when the user
     * accepts it, false when not.
     */
    public AsyncTask2<Boolean, String> resolve(final String resolution, final Window window) {
        return new AsyncTask2<Boolean, String>() {
            @Override
            protected void doExecute() {
                SwingUtilities.invokeLater(() -> {
                    int answer = JOptionPane.showConfirmDialog(window, resolution, null, JOptionPane.OK_CANCEL_OPTION);
                    deliverResult(answer == JOptionPane.OK_OPTION);
                });
            }
        };
    }
}
