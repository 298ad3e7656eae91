package veldaren.table.header;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Dimension;

import javax.swing.JLabel;

import jtable.basic.header.HeaderCell;
import jtable.basic.header.HeaderSizes;

import org.junit.jupiter.api.Test;

class HeaderPanelTest {

  private final HeaderPanel header = new HeaderPanel(3);

  @Test
  void cellsGoToTheStripOfTheirPosition() {
    HeaderCell right = new HeaderCell(HeaderCell.RIGHT, new JLabel("r"), null);
    HeaderCell left = new HeaderCell(HeaderCell.LEFT, new JLabel("l"), null);
    HeaderCell other = new HeaderCell(3, new JLabel("o"), null);
    header.addCell(right);
    header.addCell(left);
    header.addCell(other);

    assertSame(header.getComponent(2), right.getComponent().getParent());
    assertSame(header.getComponent(0), left.getComponent().getParent());
    assertNull(other.getComponent().getParent());
    assertEquals(3, header.getCells().length);

    header.removeCell(right);
    header.removeCell(left);
    assertNull(right.getComponent().getParent());
    assertNull(left.getComponent().getParent());
    assertEquals(1, header.getCells().length);
  }

  @Test
  void sizesGoToTheCenterAndToEveryCell() {
    JLabel icon = new JLabel("x");
    header.addCell(new HeaderCell(HeaderCell.LEFT, icon, null));
    header.applySizes(new HeaderSizes(new Dimension(80, 30), new Dimension(20, 10)));

    assertEquals(new Dimension(80, 30), header.getCenterPanel().getPreferredSize());
    assertEquals(new Dimension(20, 10), header.getCenterPanel().getMinimumSize());
    assertEquals(30, icon.getPreferredSize().height);
  }
}
