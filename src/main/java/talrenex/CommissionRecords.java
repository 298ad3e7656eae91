package talrenex;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import jclient.ClientApp;

import jfix.Execution;

import jutils.Log;

/**
 * The executions of one trade date, by exec id. A new execution asks for a save: a
 * DailyCommissionSaver on the registry's save thread writes the records to the date's file in the
 * settings folder, one line an execution (exec id, order id, account, time).
 */
final class CommissionRecords {
    private static final long SAVE_DELAY_MS = 1000;

    private final ExecAccountRegistry registry;
    private final String name;
    private final String date;
    private final boolean today;
    private final Map<String, Execution> byOrder = new LinkedHashMap<String, Execution>();
    private final AtomicReference<String> pending = new AtomicReference<String>();
    private int savedCount;
    private long maxDuration;
    private ScheduledFuture<?> next;
    private boolean destroyed;

    CommissionRecords(final ExecAccountRegistry registry, final String name, final String date, final boolean today) {
        this.registry = registry;
        this.name = name;
        this.date = date;
        this.today = today;
    }

    String getName() {
        return name;
    }

    boolean isToday() {
        return today;
    }

    /**
     * Keeps the execution under its exec id. Executions read back from the file (loaded) ask for
     * no save.
     */
    void add(final Execution exec, final boolean loaded) {
        synchronized (byOrder) {
            byOrder.put(exec.getExecId(), exec);
        }
        if (!loaded && pending.get() == null) {
            scheduleNext(this);
        }
    }

    Execution find(final String orderId) {
        synchronized (byOrder) {
            Execution found = null;
            for (Execution exec : byOrder.values()) {
                if (Objects.equals(orderId, exec.getOrderId())) {
                    found = exec;
                }
            }
            return found;
        }
    }

    void clear() {
        synchronized (byOrder) {
            byOrder.clear();
            savedCount = 0;
        }
    }

    /** No further save is scheduled; one that is waiting is cancelled. */
    synchronized void destroy() {
        destroyed = true;
        if (next != null) {
            next.cancel(false);
            next = null;
        }
    }

    static AtomicReference<String> getPending(final CommissionRecords records) {
        return records.pending;
    }

    static File getFile(final CommissionRecords records) {
        return new File(ClientApp.getSettingsRoot(), "commissions-" + records.date + ".txt");
    }

    static long getMaxDuration(final CommissionRecords records) {
        return records.maxDuration;
    }

    static void setMaxDuration(final CommissionRecords records, final long duration) {
        records.maxDuration = duration;
    }

    /** Whether executions came in since the last save. */
    static boolean hasMore(final CommissionRecords records) {
        synchronized (records.byOrder) {
            return records.byOrder.size() != records.savedCount;
        }
    }

    /** Marks a save as pending and runs it after a second on the registry's save thread. */
    static void scheduleNext(final CommissionRecords records) {
        synchronized (records) {
            if (records.destroyed) {
                return;
            }
            records.pending.set(records.date);
            records.next = records.registry.getSaveExecutor().schedule(new DailyCommissionSaver(records), SAVE_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Writes all records to the date's file.
     *
     * @return what was written ("n records of date"), or null when the file could not be written
     */
    static String saveRecords(final CommissionRecords records) {
        final List<Execution> snapshot;
        synchronized (records.byOrder) {
            snapshot = new ArrayList<Execution>(records.byOrder.values());
        }
        final File file = getFile(records);
        try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8.name())) {
            for (Execution exec : snapshot) {
                out.println(exec.getExecId() + "," + exec.getOrderId() + "," + exec.getAccount() + "," + exec.getTime());
            }
        } catch (IOException e) {
            Log.error("Cannot save daily commission records to " + file + ": " + e);
            return null;
        }
        synchronized (records.byOrder) {
            records.savedCount = snapshot.size();
        }
        return snapshot.size() + " records of " + records.date;
    }
}
