package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import trader.common.tag.TagDescription;

class BoxPanelTest {

    @Test
    void aShortRowIsFilledUpSoThatTheNextRowStartsInTheFirstColumn() {
        BoxPanel panel = new BoxPanel(3);
        JTextField name = new JTextField();
        panel.addRow(new TagDescription("Name"), name);
        JComboBox<String> type = new JComboBox<String>();
        JCheckBox keep = new JCheckBox();
        panel.addRow(new TagDescription("Type"), type, keep);

        assertEquals(6, panel.getComponentCount());
        assertEquals("Name", ((JLabel) panel.getComponent(0)).getText());
        assertSame(name, panel.getComponent(1));
        assertEquals("Type", ((JLabel) panel.getComponent(3)).getText());
        assertSame(keep, panel.getComponent(5));
    }

    @Test
    void aLabelledFieldTakesTwoCellsOfTheDefaultGrid() {
        BoxPanel panel = new BoxPanel();
        JComboBox<String> key = new JComboBox<String>();
        panel.add("First_Key", key);
        panel.add(new JLabel());
        panel.add(new JCheckBox());

        panel.setSize(panel.getPreferredSize());
        panel.doLayout();

        assertEquals("First Key", ((JLabel) panel.getComponent(0)).getText());
        assertSame(key, panel.getComponent(1));
        // the empty label starts the second row, under the key's label
        assertEquals(panel.getComponent(0).getX(), panel.getComponent(2).getX());
        assertTrue(panel.getComponent(2).getY() > panel.getComponent(0).getY());
        assertEquals(panel.getComponent(1).getX(), panel.getComponent(3).getX());
    }
}
