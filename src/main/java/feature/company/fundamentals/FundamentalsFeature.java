package feature.company.fundamentals;

import jclient.ClientApp;

/**
 * The fundamentals feature as the preferences reach it: the manager of the sections saved with the
 * settings, and the configurator of a single section.
 */
public class FundamentalsFeature {

  private final SectionConfigurator sectionConfigurator = new SectionConfigurator();

  public FundamentalsSectionMgr getSectionsManager() {
    return ClientApp.getInstance().getSettings().getFundamentalsSectionMgr();
  }

  public SectionConfigurator getSectionConfigurator() {
    return sectionConfigurator;
  }
}
