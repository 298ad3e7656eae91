package feature.volatilitylab.skew;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The settings panel of a skew chart: its mode and the x axis of that mode. A choice is stored in
 * the content and the snapshot is updated, so the chart redraws.
 */
class ContentEditor extends JPanel {
  private static final long serialVersionUID = 1L;

  private final OptionSkewContent content;
  private final ContentSnapshot snapshot;
  private final JComboBox<OptionSkewMode> modeBox = new JComboBox<>(OptionSkewMode.values());
  private final JComboBox<ChartType> chartTypeBox = new JComboBox<>(ChartType.values());

  ContentEditor(OptionSkewContent content, ContentSnapshot snapshot) {
    super(new FlowLayout(FlowLayout.LEFT));
    this.content = content;
    this.snapshot = snapshot;
    modeBox.setSelectedItem(content.getMode());
    chartTypeBox.setSelectedItem(content.getCurrentChartType());
    add(new JLabel("Mode"));
    add(modeBox);
    add(new JLabel("Axis"));
    add(chartTypeBox);
    // A new mode shows the axis that mode had; an axis choice is kept for the current mode.
    modeBox.addActionListener(e -> {
      OptionSkewMode mode = (OptionSkewMode) modeBox.getSelectedItem();
      chartTypeBox.setSelectedItem(content.getChartType(mode));
      apply();
    });
    chartTypeBox.addActionListener(e -> apply());
  }

  private void apply() {
    OptionSkewMode mode = (OptionSkewMode) modeBox.getSelectedItem();
    ChartType type = (ChartType) chartTypeBox.getSelectedItem();
    if (mode == content.getMode() && type == content.getCurrentChartType()) {
      return;
    }
    content.setChartType(mode, type == null ? ChartType.STRIKE : type);
    snapshot.update();
  }
}
