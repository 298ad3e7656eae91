package feature.formatter;

import com.ib.jolt.util.Enums;

import feature.configure.panels.generic.ConfigContainerPanel;

import ia.gui.IaGuiTools$LabelLikeButtonUI;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import ji18n.Language;

import veldaren.ValueComboBox;
import veldaren.plaf.Theme;

import jutils.PatternDateFormat;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.tag.TagType;
import trader.common.tag.TextTag;
import trader.order.entry.BoxPanel;

/**
 * Represents a component of the {@link DateFormatsPlugin}.
 * Contains:
 * <ol>
 * <li>A sequence of custom check-box fields that represent the options to format the date (only based on the type of formatter)</li>
 * <li>A menu button to set the property to be either a unique date/time format or not</li>
 * <li>a preview text box</li>
 * </ol>
 */
@SuppressWarnings("serial")
public class DateFormatPanel extends ConfigContainerPanel
{
  /*
   ******************* Variable Declarations *******************
   */
  private static final DateFormat timestampFormat = new PatternDateFormat("yyyyMMddHHmm");
  
  private static final int defaultPadding = 5;

  /** The type of formatter that this is */
  private final DateFormatType formatType;

  /** Deals with changing of the formatter settings */
  private final DateFormatSetting previewSetting, setting;

  /////components
  /** Set the date's order */
  private final ValueComboBox<DateOrder> orderCombo;

  /** Set the year's format */
  private final ValueComboBox<YearStyle> yearStyleCombo;

  /** Set the month's format */
  private final ValueComboBox<MonthStyle> monthStyleCombo;

  /** Opt to use a unique format or the parent's */
  private JCheckBoxMenuItem uniqueFormatItem;

  /** Opt to use the same format as the parent */
  private JCheckBoxMenuItem sameAsParentItem;

  /** Displays the formatted what you see is what you get date/time */
  private final JTextComponent previewField;

  private final Map<DateFormatOption, JCheckBox> optionBoxes;

  /** Wraps all the formatting options save for de unique format menu */
  private final JComponent optionsPanel;

  /** Literally the formatting checkboxes */
  private final Component optionsArea;

  

  /////for listeners
  private final ActionListener changeListener;

  /*
   ******************* Helper Methods *******************
   */

  private void setOptionsVisible(boolean visible)
  {
    // A request to hide is overridden for the root type, which has no parent format to follow, so
    // the root's options are always shown.
    if (!visible)
      visible = formatType.isRoot();
    
    optionsPanel.setVisible(visible);
    optionsArea.setVisible(visible);

    // Visibility changes alter the preferred size, so the layout is revalidated and repainted for
    // the freed or claimed space to take effect.
    revalidate();
    repaint();
  }

  /** Demonstrates what the current date looks like with the panel's settings (what you see is what you get) */
  private void refreshPreview()
  {
    // Write the properties from the panel to the settings changer
    writeTo(previewSetting);
    // Format the current time as a sample
    String previewText = previewSetting.format(timestampFormat.format(new Date()));
    // The text comes from previewSetting, a second instance filled on each refresh, so previewing
    // leaves setting as it was until commitValue writes to it. The sample input is the current
    // time as a 12-digit yyyyMMddHHmm string.
    previewField.setText(previewText);

    // Refresh components
    previewField.revalidate();
    previewField.repaint();
  }

  /** Attaches a popup menu holding the given items to the button */
  private static void attachMenu(JButton button, JCheckBoxMenuItem... menuItems)
  {
    // New menu
    JPopupMenu menu = new JPopupMenu();

    // Text left of the icon; mouse and key input open the menu
    button.setHorizontalTextPosition(SwingConstants.LEFT);
    button.addMouseListener(new PopupMouseListener(menu, button));
    button.addKeyListener(new PopupKeyListener(menu, button));

    //////fill menu with items
    // New button group
    ButtonGroup group = new ButtonGroup();
    // Adds items to the input menu, selecting item to set the button text
    for (JCheckBoxMenuItem item : menuItems)
    {
      // The group makes the items mutually exclusive, so selecting one clears the other.
      group.add(item);
      menu.add(item);

      // The button text starts from whichever item is already selected; with none selected it
      // keeps no text.
      if (item.isSelected())
        button.setText(item.getText());

      item.addItemListener(new ButtonTextUpdater(item,button));
    }
  }

  /** Hides the popup if it is visible, otherwise shows it below the source */
  private static void showPopup(JPopupMenu menu, Component source)
  {
    // A second press on the button closes an open menu instead of reopening it.
    if (menu.isVisible())
    {
      menu.setVisible(false);
      return;
    }

    // The menu is outside the window's tree, which a theme switch restyles: it takes the current look as it opens.
    SwingUtilities.updateComponentTreeUI(menu);
    // A y offset equal to the source's height places the menu just below its bottom edge.
    menu.show(source, 0, source.getHeight());
  }

  /*
   ******************* Constructors and Initializers *******************
   */

  /** Defines a config container panel for the formatType
   * @param formatType 
   */
  @SuppressWarnings("unchecked")
  public DateFormatPanel(DateFormatType formatType)
  {
      
    optionBoxes = Enums.newMap(DateFormatOption.class);
    orderCombo = new ValueComboBox<>(DateOrder.values());
    yearStyleCombo = new ValueComboBox<>(YearStyle.values());
    monthStyleCombo = new ValueComboBox<>(MonthStyle.values());
    previewField =  new PreviewField(this);
    // Must exist before the build methods below attach it to the combos and check boxes.
    changeListener = new SettingChangeListener(this);
    
    
    // Get generic field
    this.formatType = formatType;
    // Only commitValue hands setting back to the store. loadValue later reads from this instance,
    // not from the store.
    this.setting = getClient().dateFormats().getSetting(this.formatType).copy();
    this.previewSetting = setting.copy();
    
    //panel
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    setBorder(ComponentFactory.titledBorder(formatType.tag().text(), Theme.HEADER));

    optionsPanel = new JPanel(null);
    optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.LINE_AXIS));
    optionsPanel.add(buildStylePanel(formatType));
    optionsPanel.add(ComponentFactory.gap());
    optionsPanel.add(buildPreviewPanel());
    optionsPanel.add(ComponentFactory.filler());

    // Build then add button and menu
    buildFormatMenu(formatType);


////order encountered in the UI
    add(optionsPanel);
    // Top-to-bottom order: the menu button and separator (non-root only, added by
    // buildFormatMenu), the style and preview row, the option check boxes, then the filler.
    add(optionsArea = buildOptionsPanel(formatType));
    add(ComponentFactory.filler());

  }

  /*
   ******************* ConfigPanel Overrides *******************
   */

  @Override
  protected void loadValue()
  {
    boolean uniqueFormat =  getClient().dateFormats().isUnique(formatType);

    // For the root the menu items are never created and stay null, so they are only touched for
    // non-root types.
    if (!formatType.isRoot())
    {
      // Bind selection
      uniqueFormatItem.setSelected(uniqueFormat);
      // Bind inverse selection
      sameAsParentItem.setSelected(!uniqueFormat);
    }

    // Values come from setting, the instance taken at construction and updated by commitValue.
    orderCombo.select(setting.order());

    yearStyleCombo.select(setting.yearStyle());
    monthStyleCombo.select(setting.monthStyle());

    
    // Only options allowed for this type have a box; other stored options are not shown here.
    for (Map.Entry<DateFormatOption, JCheckBox> e : optionBoxes.entrySet())
      e.getValue().setSelected(setting.options().contains(e.getKey()));

    // The preview is refreshed before visibility is set, so a hidden panel still has current text
    // once shown.
    refreshPreview();

    // Options are only shown for a unique format or the root
    setOptionsVisible(uniqueFormat);
  }

  @Override
  protected void commitValue(boolean useForAll)
  {
    // If not root AND using same as parent then drop the stored formatting
    if (!formatType.isRoot() && !uniqueFormatItem.isSelected())
    {
      // The panel's edits are discarded and the type follows its parent's format.
      getClient().dateFormats().clear(formatType);
      return;
    }

    // The root always reaches this point.
    writeTo(setting);
    getClient().dateFormats().put(formatType, setting);
  }

  /*
   ******************* Build UI Build Methods *******************
   */

  /** Builds the panel with the order, year and month style selectors. */
  private JPanel buildStylePanel(DateFormatType type)
  {
    final BoxPanel stylePanel = new BoxPanel(2);

    stylePanel.addRow(new TextTag("Ordering"), orderCombo);
    orderCombo.addActionListener(changeListener);
    
    // A combo that is not added still feeds writeTo, so its loaded value is stored unchanged.
    if (type.allowYearStyle())
    {
      stylePanel.addRow(new TextTag("Year"), yearStyleCombo);
      yearStyleCombo.addActionListener(changeListener);
    }

    if (type.allowMonthStyle())
    {
      stylePanel.addRow(new TextTag("Month"), monthStyleCombo);
      monthStyleCombo.addActionListener(changeListener);
    }

    return stylePanel;
  }

  /**
   * Creates a component that contain a list of {@link DateFormatOption}. <br><br>
   * <em><b>Note:</b> The components variable referred to in the method is {@code optionBoxes}.</em>
   */
  private Component buildOptionsPanel(DateFormatType type)
  {
    // Get the options for the panel
    Set<DateFormatOption> options = type.allowedOpts();
    // With no allowed options, glue is returned so optionsArea is never null and can still be
    // hidden.
    if (!options.isEmpty())
    {
      BoxPanel panel = new BoxPanel(1);

      // Generate the option boxes
      for (DateFormatOption option : options)
      {
        // New check box named after the option
        JCheckBox box = new JCheckBox(option.toString());
        // Each box refreshes the preview through the shared change listener.
        box.addActionListener(changeListener);

        // Add key and value to the map
        optionBoxes.put(option, box);

        panel.add(box);
      }

      return ComponentFactory.wrap((Component) panel);
    }
    else
    {
      return Box.createGlue();
    }
  }

  /** Builds the little preview panel that displays what you'd see is what you'd get */
  private JComponent buildPreviewPanel()
  {
    // Pad the label/preview with 7 pixels each at a time
    previewField.setBorder(BorderFactory.createCompoundBorder(previewField.getBorder(), BorderFactory.createEmptyBorder(7, 7, 7, 7)));

    // Set other preview attributes
    previewField.setDisabledTextColor(this.getForeground());
    // Disabled and read-only. The disabled text colour set above keeps the text in the normal
    // foreground colour.
    previewField.setEnabled(false);
    previewField.setEditable(false);
    previewField.setOpaque(true);
    previewField.setAlignmentX(LEFT_ALIGNMENT);
    previewField.setAlignmentY(0.5f);

    // Create preview's label
    JLabel previewLabel = new JLabel(TagType.PREVIEW.text().toUpperCase());
    previewLabel.setAlignmentX(LEFT_ALIGNMENT);
    previewLabel.setAlignmentY(0.5f);
    // The label is drawn in the field's background colour.
    previewLabel.setForeground(previewField.getBackground());
    // A theme switch installs the field's UI again, which resets both colours, so they are set again then.
    previewField.addPropertyChangeListener("UI", e -> { previewField.setDisabledTextColor(getForeground()); previewLabel.setForeground(previewField.getBackground()); });

    return ComponentFactory.stack(ComponentFactory.DEFAULT_SIZE.height, new Component[]{previewLabel, previewField});
  }

  /** Creates a drop down button for the {@link #uniqueFormatItem} and {@link #sameAsParentItem}*/
  private void buildFormatMenu(DateFormatType type)
  {
    JButton menuButton;

    // Root has no parent to follow, so no need to add these options
    if (!type.isRoot())
    {

      // New popup item
      uniqueFormatItem = new JCheckBoxMenuItem(Language.format("Use_unique_format", new String[]{type.tag().text()}));
      
      // Non-root types are expected to have a parent here.
      sameAsParentItem = new JCheckBoxMenuItem(Language.format("Use_same_format_as", new String[]{type.parent().tag().text(), type.tag().text()}));

      // New options button
      menuButton = new JButton(IconCatalog.MENU.icon());

    }
    else
    {
      // For the root no button, separator or menu items are created.
      return;
    }

    // Make the button not so button-y
    IaGuiTools$LabelLikeButtonUI.install(menuButton);

    // Add menu items
    attachMenu(menuButton, uniqueFormatItem, sameAsParentItem);

    /// Define listener
    ActionListener listener = new FormatChoiceListener(this);

    // Listen to the format choice
    uniqueFormatItem.addActionListener(listener);
    // Both items share one listener.
    sameAsParentItem.addActionListener(listener);

    add(ComponentFactory.wrap((Component) menuButton));
    // Adds separator
    add(ComponentFactory.separator());
  }

  /*
   ******************* Writing Methods *******************
   */

  /**
   * Applies the properties from the UI to the setting instance. The date's order, year and month style are obtained
   * through the combo boxes. The options of {@link #setting} are set with the checked boxes. Finally, force options.
   */
  private void writeTo(DateFormatSetting setting)
  {
    // Set order
    setting.setOrder(orderCombo.selectedValue());

    // Set styles
    setting.setYearStyle(yearStyleCombo.selectedValue());
    setting.setMonthStyle(monthStyleCombo.selectedValue());

    // Set options
    EnumSet<DateFormatOption> options = EnumSet.noneOf(DateFormatOption.class);
    // A fresh set on every call, so unchecked options are dropped.
    for (Map.Entry<DateFormatOption, JCheckBox> e :  optionBoxes.entrySet())
    {
      // Add option if it's been checked
      boolean checked = e.getValue().isSelected();
      if (checked)
        options.add(e.getKey());
    }

    // Forced options are added last, so they are always present even without a box or when
    // unchecked.
    options.addAll(formatType.forcedOpts());
    // Set to be used by setting
    setting.setOptions(options);
  }

  /*
   ******************* Access for the listener classes *******************
   */

  static void refreshPreviewOf(DateFormatPanel panel)
  {
    panel.refreshPreview();
  }

  /**
   * Returns null for the root type.
   */
  static JCheckBoxMenuItem uniqueFormatItemOf(DateFormatPanel panel)
  {
    return panel.uniqueFormatItem;
  }

  static void setOptionsVisibleOf(DateFormatPanel panel, boolean visible)
  {
    panel.setOptionsVisible(visible);
  }

  static void openPopup(JPopupMenu menu, Component source)
  {
    showPopup(menu, source);
  }

}
