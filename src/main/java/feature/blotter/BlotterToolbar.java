package feature.blotter;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import trader.common.IconSource;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The toolbar of a blotter: buttons for the tickets selected in it (edit, duplicate, delete,
 * details and the blotter's own three), the highlight switch of its content, a choice of what the
 * toolbar's tooltip tells, refresh and close. What a button does to the selected tickets is the
 * blotter's: it hands the toolbar its {@link Commands}.
 */
public class BlotterToolbar extends JPanel
{
  /**
   * What the blotter does for the toolbar's ticket buttons.
   */
  public interface Commands
  {
    void editSelected();

    void duplicateSelected();

    void deleteSelected();

    void showDetails();

    /**
     * @param index 0, 1 or 2: which of the blotter's own buttons was pressed
     */
    void onButton(int index);
  }

  private final BlotterHost host;
  private final Commands commands;
  private final JCheckBox highlight;
  private final JComboBox<String> tooltipCombo;

  public BlotterToolbar(BlotterHost host, Commands commands, TagDescription[] buttonTags, IconSource[] buttonIcons,
    String[] tooltips)
  {
    super(new FlowLayout(FlowLayout.LEFT, 2, 0));
    this.host = host;
    this.commands = commands;
    add(new JButton(new FirstToolbarAction(this, buttonTags[0], buttonIcons[0])));
    add(new JButton(new SecondToolbarAction(this, buttonTags[1], buttonIcons[1])));
    add(new JButton(new ThirdToolbarAction(this, buttonTags[2], buttonIcons[2])));
    add(button(TagType.EDIT, new EditSelectedActionListener(this)));
    add(button(TagType.COPY, new DuplicateActionListener(this)));
    add(button(TagType.DELETE, new DeleteSelectedActionListener(this)));
    add(button(TagType.DETAILS, new ShowDetailsActionListener(this)));
    highlight = new JCheckBox(new CheckBoxToggleAction(this, TagType.HIGHLIGHTED_TEXT, host));
    highlight.setSelected(host.getContent().isHighlighted());
    add(highlight);
    tooltipCombo = new JComboBox<String>(tooltips);
    tooltipCombo.addActionListener(new ToolTipActionListener(this));
    add(tooltipCombo);
    add(button(TagType.REFRESH, new RefreshActionListener(this)));
    add(button(TagType.CLOSE, new CloseActionListener(this)));
    updateTooltip(this);
  }

  private static JButton button(TagDescription tag, ActionListener listener)
  {
    JButton button = new JButton(tag.getLabel());
    button.addActionListener(listener);
    return button;
  }

  /**
   * Shows the host's selection again and the highlight state of its content.
   */
  public void refresh()
  {
    host.getSelector().refresh();
    highlight.setSelected(host.getContent().isHighlighted());
  }

  static void close(BlotterToolbar toolbar)
  {
    toolbar.setVisible(false);
  }

  static void editSelected(BlotterToolbar toolbar)
  {
    toolbar.commands.editSelected();
  }

  static void duplicate(BlotterToolbar toolbar)
  {
    toolbar.commands.duplicateSelected();
  }

  static void deleteSelected(BlotterToolbar toolbar)
  {
    toolbar.commands.deleteSelected();
  }

  static void showDetails(BlotterToolbar toolbar)
  {
    toolbar.commands.showDetails();
  }

  static void onFirstButton(BlotterToolbar toolbar)
  {
    toolbar.commands.onButton(0);
  }

  static void onSecondButton(BlotterToolbar toolbar)
  {
    toolbar.commands.onButton(1);
  }

  static void onThirdButton(BlotterToolbar toolbar)
  {
    toolbar.commands.onButton(2);
  }

  /**
   * Turns the highlighting of the host's content over, and the switch with it.
   */
  static void toggleHighlight(BlotterToolbar toolbar)
  {
    BlotterContent2 content = toolbar.host.getContent();
    content.setHighlighted(!content.isHighlighted());
    toolbar.highlight.setSelected(content.isHighlighted());
    updateTooltip(toolbar);
  }

  static JComboBox<String> tooltipCombo(BlotterToolbar toolbar)
  {
    return toolbar.tooltipCombo;
  }

  /**
   * The toolbar's tooltip names the blotter, the chosen item of the combo and whether its
   * tickets are highlighted.
   */
  static void updateTooltip(BlotterToolbar toolbar)
  {
    BlotterContent2 content = toolbar.host.getContent();
    Object chosen = toolbar.tooltipCombo.getSelectedItem();
    StringBuilder text = new StringBuilder(String.valueOf(content.getName()));
    if (chosen != null)
    {
      text.append(" - ").append(chosen);
    }
    if (content.isHighlighted())
    {
      text.append(" (").append(TagType.HIGHLIGHTED_TEXT.getLabel()).append(')');
    }
    toolbar.setToolTipText(text.toString());
  }
}
