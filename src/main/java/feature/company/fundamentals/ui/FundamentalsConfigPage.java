/*
 * Builds the fundamentals preferences page on top of the generic configuration page. It drops the
 * inherited font, name and description slots, then stacks the title, a fundamentals font chooser
 * and the editable section list vertically. On save it writes the section list and the font choice
 * before passing the data to the base page.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.types.FundamentalsConfig;
import feature.configure.FontConfigPanel;
import feature.font.FontType;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.action.ActionException;
import trader.common.ComponentFactory;
import trader.common.tag.Tags;
import trader.configuration.data.ConfigData;
import trader.configuration.data.ConfigPage;

/**
 * Fundamental Preferences Page
 */
public class FundamentalsConfigPage extends ConfigPage {
  private final FundamentalsSectionListPanel sectionPanel;
  private final FontConfigPanel fontPanel;

  public FundamentalsSectionListPanel getSectionPanel() {
    return sectionPanel;
  }

  public FundamentalsConfigPage(final FundamentalsConfig data,
      final boolean viewMode) {
    super(data);
    // The inherited font, name and description slots are taken out so that only the reused title
    // panel and this page's own components are shown.
    getMainPanel().remove(getFontPanelSlot());
    getMainPanel().remove(getNameSlot());
    getTitlePanel().remove(getDescriptionSlot());
    // create components
    JPanel mainPanel = new JPanel();
    // The section list gets a buttons panel bound to this page; in view mode it does not listen to
    // the section manager.
    sectionPanel = new FundamentalsSectionListPanel(new ButtonsPanel(
        this), viewMode);
    sectionPanel.setBorder(ComponentFactory.createTitledBorder(Tags.FUNDAMENTALS_SECTIONS
        .label()));
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
    mainPanel.add(getTitlePanel());
    mainPanel.add(ComponentFactory.createSpacer());
    fontPanel = new FontConfigPanel(FontType.FUNDAMENTALS);
    mainPanel.add(fontPanel);
    mainPanel.add(ComponentFactory.createSpacer());
    mainPanel.add(ComponentFactory.createSpacer());
    mainPanel.add(sectionPanel);
    setLayout(new BorderLayout());
    add(mainPanel, BorderLayout.CENTER);
  }

  @Override
  protected void onInitialize() {

  }

  @Override
  public void loadData(ConfigData d) {
    super.loadData(d);
  }

  @Override
  public void saveData(ConfigData d) throws ActionException {
    // Sections and font are committed before the base page saves its data.
    sectionPanel.saveSections();
    fontPanel.onOK();
    super.saveData(d);
  }
}
