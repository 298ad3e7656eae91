package scanner.quote;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import elrelin.batch.BatchDefinitionProcessor;

import jclient.Instrument2;
import jclient.OptionQuote;

import jutils.Log;
import jutils.MutableInt;

import scanner.ScanSection;
import scanner.ScanSource;

/**
 * Keeps the rows of a scan's section in step with the scan's entries and their quotes. Each entry
 * gets one row per side ('1' buy, '2' sell) that it enables; its contract's quote item sits in the
 * registry, whose instrument comes from the security definitions loaded for the scan. Subclasses
 * say how an entry is shown, which record of an instrument counts and which quote changes matter.
 *
 * @param <E> the scan's entry
 * @param <R> the record of an instrument that enables its entry
 * @param <W> the row that shows one side of an entry
 */
public abstract class QuoteManager<E, R, W extends ScanRowBase<E>>
{
    private static final char[]           SIDES            = { '1', '2' };

    private final QuoteSession             context;
    private final ScanSource               owner;
    private final QuoteRegistry<ScanQuote>    registry         = new QuoteRegistry<ScanQuote>()
                                                            {};
    private final QuoteMessageHandler      messageHandler;
    private final Map<Integer, E>          entryByContract  = new ConcurrentHashMap<Integer, E>();
    private final Map<E, List<W>>          rowsByEntry      = new LinkedHashMap<E, List<W>>();
    private final Map<Integer, Instrument2> instruments     = new ConcurrentHashMap<Integer, Instrument2>();
    private final Set<Integer>             activeRecords    = ConcurrentHashMap.newKeySet();
    private volatile boolean               active;
    private volatile boolean               suspended;


    protected QuoteManager(QuoteSession context, ScanSource owner)
    {
        this.context = context;
        this.owner = owner;
        messageHandler = new QuoteMessageHandler(this);
        registry.setCallback(new QuoteCallback<ScanQuote>()
        {
            @Override
            public void onFlush()
            {
                refresh(false);
            }


            @Override
            public void onShutdown()
            {
                stop();
            }
        });
    }


    /** Creates the row that shows the entry's side, with the side's opposite as its escape. */
    protected abstract W createRow(E entry, char side, char opposite);


    protected abstract void onEntryAdded(E entry);


    protected abstract void onEntryRemoved(E entry);


    /** True when the entry gets no rows at all. */
    protected abstract boolean shouldSkip(E entry);


    /** True when the row of the section is one of this manager's rows. */
    protected abstract boolean isOwnRow(Object row);


    protected abstract boolean rowMatches(W row, E entry);


    protected abstract boolean isSideEnabled(E entry, char side);


    protected abstract void updateRow(W row, E entry);


    protected abstract void onRowRemoved(W row);


    protected abstract void onReset();


    /** The tag that the manager's log lines carry. */
    protected abstract String getTag();


    protected abstract R getRecord(Instrument2 instrument);


    protected abstract boolean isEnabled(R record);


    /** Told once when the entry's record becomes enabled. */
    protected abstract void onRecordActivated(R record, E entry);


    /** True when the quote change must update the rows. */
    protected abstract boolean matchesChange(OptionQuote quote);


    protected void onInstrumentAdded(Instrument2 instrument)
    {
        instruments.put(instrument.getContractId(), instrument);
    }


    protected void onInstrumentRemoved(Instrument2 instrument)
    {
        instruments.remove(instrument.getContractId());
    }


    public QuoteSession getContext()
    {
        return context;
    }


    public ScanSource getOwner()
    {
        return owner;
    }


    public QuoteRegistry<ScanQuote> getRegistry()
    {
        return registry;
    }


    public boolean isActive()
    {
        return active;
    }


    public boolean isSuspended()
    {
        return suspended;
    }


    /** While suspended, quotes are kept but update no row, and loaded batches are dropped. */
    public void setSuspended(boolean suspended)
    {
        this.suspended = suspended;
        if (!suspended && active)
        {
            refresh(true);
        }
    }


    public void start()
    {
        active = true;
        refresh(true);
    }


    public void stop()
    {
        active = false;
    }


    /**
     * The processor that takes the batches of security definitions loaded for the entries'
     * contracts; each handled batch counts the pending count down.
     */
    public BatchDefinitionProcessor createDefinitionProcessor(MutableInt pending)
    {
        return new BatchOrderHandler(this, context.getSecDefCache(), pending);
    }


    /** Adds the entry of the quote item's contract, with its rows for the sides it enables. */
    public void addEntry(ScanQuote item, E entry)
    {
        if (shouldSkip(entry))
        {
            return;
        }
        registry.addItem(item);
        entryByContract.put(item.getContract().getId(), entry);
        synchronized (rowsByEntry)
        {
            rowsByEntry.put(entry, new ArrayList<W>());
        }
        onEntryAdded(entry);
        if (item.getInstrument() != null)
        {
            updateInstrument(item.getInstrument());
            updateQuote(item);
        }
    }


    /** Drops the entry of the contract, its rows and its instrument. */
    public void removeEntry(int contractId)
    {
        E entry = entryByContract.remove(contractId);
        if (entry == null)
        {
            return;
        }
        activeRecords.remove(contractId);
        List<W> rows;
        synchronized (rowsByEntry)
        {
            rows = rowsByEntry.remove(entry);
        }
        if (rows != null)
        {
            for (W row : rows)
            {
                removeRow(row);
            }
        }
        Instrument2 instrument = instruments.get(contractId);
        if (instrument != null)
        {
            onInstrumentRemoved(instrument);
        }
        onEntryRemoved(entry);
    }


    /** Drops every entry and quote item. */
    public void reset()
    {
        for (Integer contractId : new ArrayList<Integer>(entryByContract.keySet()))
        {
            removeEntry(contractId);
        }
        registry.reset();
        onReset();
    }


    /** A quote changed: the rows of its instrument follow when the change matters. */
    public void quoteChanged(OptionQuote quote)
    {
        if (active && !suspended && quote.getInstrument() != null && matchesChange(quote))
        {
            fireUpdate(quote.getInstrument());
        }
    }


    /** The item of the instrument's contract has new data: its entry's rows follow. */
    public void fireUpdate(Instrument2 instrument)
    {
        ScanQuote item = registry.getItem(instrument.getContractId());
        if (item == null)
        {
            return;
        }
        updateInstrument(instrument);
        updateQuote(item);
        owner.getButtonAction().refresh();
    }


    public void updateInstrument(Instrument2 instrument)
    {
        if (!instruments.containsKey(instrument.getContractId()))
        {
            onInstrumentAdded(instrument);
        }
    }


    /**
     * Brings the rows of the quote's entry up to date: the record decides whether the entry is
     * enabled, and each side the entry enables has a row.
     */
    public void updateQuote(ScanQuote quote)
    {
        int contractId = quote.getContract().getId();
        E entry = entryByContract.get(contractId);
        if (entry == null || quote.getInstrument() == null)
        {
            return;
        }
        R record = getRecord(quote.getInstrument());
        boolean enabled = record != null && isEnabled(record);
        if (!enabled)
        {
            activeRecords.remove(contractId);
        } else if (activeRecords.add(contractId))
        {
            onRecordActivated(record, entry);
        }
        List<W> rows;
        synchronized (rowsByEntry)
        {
            rows = rowsByEntry.get(entry);
        }
        if (rows == null)
        {
            return;
        }
        for (int i = 0; i < SIDES.length; i++)
        {
            char side = SIDES[i];
            W row = findRow(rows, entry, side);
            if (enabled && isSideEnabled(entry, side))
            {
                if (row == null)
                {
                    row = createRow(entry, side, SIDES[SIDES.length - 1 - i]);
                    row.setContract(quote.getInstrument());
                    rows.add(row);
                    ScanSection section = owner.getButtonAction();
                    section.insertRow(row, section.getRowCount());
                }
                updateRow(row, entry);
            } else if (row != null)
            {
                rows.remove(row);
                removeRow(row);
            }
        }
    }


    /** True when the object is one of this manager's rows, which carry their time. */
    public boolean isTimedItem(Object row)
    {
        return row instanceof TimedItem && isOwnRow(row);
    }


    /**
     * Updates the rows: a full refresh reads every quote item of the registry again; then the rows
     * are put newest first and redrawn.
     */
    public void refresh(boolean full)
    {
        if (full)
        {
            registry.forEachItem(new QuoteUpdateVisitor(this));
        }
        ScanSection section = owner.getButtonAction();
        Comparator<Object> byTime = new TimeComparator(this);
        section.sortRows(byTime);
        section.refresh();
    }


    /** Passes the registry's flush on, which refreshes the rows. */
    public static void flush(QuoteManager<?, ?, ?> manager)
    {
        manager.registry.flush();
    }


    /** Builds every row again from the entries' quote items. */
    public static void reload(QuoteManager<?, ?, ?> manager)
    {
        Log.info(manager.getTag() + " reload of " + manager.entryByContract.size() + " entries");
        manager.clearRows();
        manager.refresh(true);
    }


    public static QuoteMessageHandler getMessageHandler(QuoteManager<?, ?, ?> manager)
    {
        return manager.messageHandler;
    }


    private void clearRows()
    {
        synchronized (rowsByEntry)
        {
            for (List<W> rows : rowsByEntry.values())
            {
                for (W row : rows)
                {
                    removeRow(row);
                }
                rows.clear();
            }
        }
        activeRecords.clear();
    }


    private W findRow(List<W> rows, E entry, char side)
    {
        for (W row : rows)
        {
            if (row.getQuoteChar() == side && rowMatches(row, entry))
            {
                return row;
            }
        }
        return null;
    }


    private void removeRow(W row)
    {
        owner.getButtonAction().removeRow(row);
        onRowRemoved(row);
    }
}
