package feature.details.common;

import feature.details.common.itr.ContextAware;

/**
 * Counts the nodes it visits, those that apply to the order and those enabled for it; a new
 * context starts the counts again.
 */
class StatsCollector implements ContextAware {

  private int count;
  private int applicable;
  private int enabled;

  public void update(ElementContext context) {
    count = 0;
    applicable = 0;
    enabled = 0;
  }

  @Override
  public void apply(DetailsNode node) {
    count++;
    if (node.isApplicable()) {
      applicable++;
    }
    if (node.isEnabled()) {
      enabled++;
    }
  }

  public int getCount() {
    return count;
  }

  public int getApplicable() {
    return applicable;
  }

  public int getEnabled() {
    return enabled;
  }
}
