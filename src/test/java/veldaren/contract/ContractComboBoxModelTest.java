package veldaren.contract;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

import jfix.SecurityType;

class ContractComboBoxModelTest {

    @Test
    void anAddedContractIsReportedAtItsRowInTheCombo() {
        final DeltaListModel contracts = new DeltaListModel(new ArrayList<Instrument2>());
        final ContractComboBoxModel combo = new ContractComboBoxModel(contracts);
        final List<ListDataEvent> events = new ArrayList<ListDataEvent>();
        combo.addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(final ListDataEvent e) { events.add(e); }

            @Override
            public void intervalRemoved(final ListDataEvent e) { events.add(e); }

            @Override
            public void contentsChanged(final ListDataEvent e) { events.add(e); }
        });
        final Instrument2 future = new Instrument2(495512, "ES", SecurityType.FUT, "CME", "USD", "20270319", 0, null, 50, null);
        contracts.addItem(future);
        assertSame(future, combo.getElementAt(events.get(0).getIndex0()));
    }
}
