package scanner.quote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;
import elrelin.batch.BatchDefinitionProcessor;

import jclient.Instrument2;
import jclient.OptionQuote;

import jutils.CalendarWrapper;
import jutils.MutableInt;

import scanner.ScanSection;
import scanner.Contract;
import scanner.ScanRequest;
import scanner.ScanSource;

class QuoteManagerTest
{
    /** An entry of the scan: its contract, its time, and whether it also quotes the sell side. */
    private static final class Entry
    {
        final int conid;
        final long time;
        final boolean sell;

        Entry(int conid, long time, boolean sell)
        {
            this.conid = conid;
            this.time = time;
            this.sell = sell;
        }
    }

    private static final class Row extends ScanRowBase<Entry>
    {
        Row(ScanSection section, Entry entry, char side, char opposite)
        {
            super(section, entry, side, opposite);
        }

        @Override
        public CalendarWrapper getDataModel()
        {
            return new CalendarWrapper(getEntry().time);
        }

        @Override
        public boolean isUnique()
        {
            return true;
        }
    }

    private static final class Manager extends QuoteManager<Entry, Instrument2, Row>
    {
        final List<Entry> activated = new ArrayList<>();

        Manager(ScanSource source)
        {
            super(new QuoteSession(), source);
        }

        @Override
        protected Row createRow(Entry entry, char side, char opposite)
        {
            return new Row(getOwner().getButtonAction(), entry, side, opposite);
        }

        @Override
        protected void onEntryAdded(Entry entry)
        {
        }

        @Override
        protected void onEntryRemoved(Entry entry)
        {
        }

        @Override
        protected boolean shouldSkip(Entry entry)
        {
            return false;
        }

        @Override
        protected boolean isOwnRow(Object row)
        {
            return row instanceof Row;
        }

        @Override
        protected boolean rowMatches(Row row, Entry entry)
        {
            return row.matches(entry);
        }

        @Override
        protected boolean isSideEnabled(Entry entry, char side)
        {
            return side == '1' || entry.sell;
        }

        @Override
        protected void updateRow(Row row, Entry entry)
        {
        }

        @Override
        protected void onRowRemoved(Row row)
        {
        }

        @Override
        protected void onReset()
        {
        }

        @Override
        protected String getTag()
        {
            return "TEST";
        }

        @Override
        protected Instrument2 getRecord(Instrument2 instrument)
        {
            return instrument;
        }

        @Override
        protected boolean isEnabled(Instrument2 record)
        {
            return true;
        }

        @Override
        protected void onRecordActivated(Instrument2 record, Entry entry)
        {
            activated.add(entry);
        }

        @Override
        protected boolean matchesChange(OptionQuote quote)
        {
            return true;
        }
    }

    private static ScanQuote quote(int conid)
    {
        Contract contract = new Contract();
        contract.setConid(conid);
        return new ScanQuote(contract);
    }

    private static BatchDefinition definition(int conid, String description)
    {
        BatchDefinition definition = new BatchDefinition();
        definition.setConid(conid);
        definition.setKey("K" + conid);
        definition.setSymbol("S" + conid);
        definition.setDescription(description);
        return definition;
    }

    @Test
    void loadedDefinitionsBecomeRowsPerSideNewestFirst()
    {
        final ScanSection section = new ScanSection(1, new ScanRequest("TOP", "STK.US"), null, null, false);
        Manager manager = new Manager(new ScanSource()
        {
            @Override
            public ScanSection getButtonAction()
            {
                return section;
            }

            @Override
            public String getRequestId()
            {
                return "R1";
            }
        });
        Entry older = new Entry(1, 1000, false);
        Entry newer = new Entry(2, 5000, true);
        manager.start();
        manager.addEntry(quote(1), older);
        manager.addEntry(quote(2), newer);
        // no instrument yet, so no row
        assertEquals(0, section.getRowCount());

        // the cached definition of a key wins over the one the batch carries
        manager.getContext().getSecDefCache().add(definition(1, "cached"));
        MutableInt pending = new MutableInt(2);
        BatchDefinitionProcessor processor = manager.createDefinitionProcessor(pending);
        DefinitionList batch = new DefinitionList();
        batch.add(definition(1, "batch"));
        batch.add(definition(2, "batch"));
        processor.onDefinitions(batch);
        assertEquals(1, pending.get());
        assertEquals("cached", manager.getRegistry().getItem(1).getInstrument().getDescription());
        assertEquals(2, manager.activated.size());

        // buy rows for both entries, a sell row for the newer one; newest first after a refresh
        manager.refresh(false);
        assertEquals(3, section.getRowCount());
        Row first = (Row) section.getRowObject(0);
        Row second = (Row) section.getRowObject(1);
        Row third = (Row) section.getRowObject(2);
        assertSame(newer, first.getEntry());
        assertEquals('1', first.getSide());
        assertSame(newer, second.getEntry());
        assertEquals('2', second.getSide());
        assertSame(older, third.getEntry());
        assertEquals(2, first.getInstrument().getContractId());

        // while suspended a batch is dropped and not counted down
        manager.setSuspended(true);
        processor.onDefinitions(batch);
        assertEquals(1, pending.get());

        manager.removeEntry(2);
        assertEquals(1, section.getRowCount());
    }
}
