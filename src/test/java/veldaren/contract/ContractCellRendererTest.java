package veldaren.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

import jfix.SecurityType;

class ContractCellRendererTest {

    private final JList<Object> list = new JList<Object>();

    @Test
    void showsTheContractsDescriptionFieldsInOrder() {
        Instrument2 future = new Instrument2(495512, "ES", SecurityType.FUT, "CME", "USD", "20270319", 0, null, 50, null);
        String text = new ContractCellRenderer("none").getListCellRendererComponent(list, future, 0, false, false).getText();
        assertEquals("ES FUT 20270319 CME", text);
    }

    @Test
    void aContractWithoutSymbolShowsTheFallbackText() {
        Instrument2 unnamed = new Instrument2(0, "", SecurityType.STK, "SMART", "USD");
        assertEquals("none", new ContractCellRenderer("none").getListCellRendererComponent(list, unnamed, 0, false, false).getText());
    }
}
