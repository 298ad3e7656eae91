/*
 * Builds a strip with a centred, opaque label between an up and a down EdgeButton, each drawn by a
 * RollerButton.EdgeButtonUI given this panel. The constructor only creates and styles the parts;
 * buildLayout must be called to add them in a three-column TableLayout. Separate up and down
 * RollerHandler instances are exposed through getters, and the label colour setters restyle the
 * label at once.
 */
package veldaren;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;

public class RollerPanel extends JPanel 
{
  private JLabel label = new JLabel();
  private final EdgeButton upButton;
  private final EdgeButton downButton;
  private final RollerHandler upHandler = new UpHandler(this);
  private final RollerHandler downHandler = new DownHandler(this);
  private Color labelBackground = Color.GRAY;
  private Color labelForeground = Color.WHITE;
  private Color accentColor = Color.WHITE;

  private static final int BUTTON_SIZE = 6;

  public void setLabelBackground(Color aColor)
  {
    labelBackground = aColor;
    // The label is opaque, so this background is actually painted.
    label.setBackground(labelBackground);
  }

  public void setLabelForeground(Color aColor)
  {
    labelForeground = aColor;
    label.setForeground(labelForeground);
  }

  public void setAccentColor(Color aColor)
  {
    // Only stored; unlike the label colours nothing is restyled here, and it is read back through
    // getAccentColor.
    accentColor = aColor;
  }
  
  public RollerPanel()
  {
    upButton = new UpEdgeButton(this, 4);
    upButton.setUI(new RollerButton.EdgeButtonUI(this, false));
    downButton = new EdgeButton(2);
    downButton.setUI(new RollerButton.EdgeButtonUI(this, true));
    label.setBorder(new EmptyBorder(0, 5, 0, 5));
    label.setOpaque(true);
    label.setBackground(labelBackground);
    label.setForeground(labelForeground);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    upButton.setFocusable(false);
    downButton.setFocusable(false);
  }

  public void setButtonSize(int aSize)
  {
    upButton.setPreferredSize(new Dimension(aSize, aSize));
    downButton.setPreferredSize(new Dimension(aSize, aSize));
  }

  public EdgeButton getUpButton()
  {
    return upButton;
  }

  public JLabel getLabel()
  {
    return label;
  }

  public EdgeButton getDownButton()
  {
    return downButton;
  }

  public RollerHandler getUpHandler()
  {
    return upHandler;
  }

  public RollerHandler getDownHandler()
  {
    return downHandler;
  }

  public Color getAccentColor()
  {
    return accentColor;
  }

  public void buildLayout()
  {
    // Components are added only here, so the panel stays empty until this runs; setOpaque(false)
    // leaves the area around the parts to the parent's painting.
    TableLayout layout = new TableLayout(0, 0, 1, 5);
    setLayout(layout);
    layout.getColumnModel().setColumn(0, 3, 0, 1);
    layout.getColumnModel().setColumn(1, 8, 50, 1);
    layout.getColumnModel().setColumn(2, 3, 0, 1);
    add(getUpButton(), new TableConstraints(0, 1, 0, 1));
    add(getLabel(), new TableConstraints(0, 1, 1, 1));
    add(getDownButton(), new TableConstraints(0, 1, 2, 1));
    setOpaque(false);
  }
}
