/*
 * String property bound to one target algorithm. It reads the order's algorithm name, writes
 * nothing back, resets to the target, and is available only while the algorithm feature is
 * enabled.
 */
package feature.details.common;

import feature.selector.FeatureFlags;

import norrivio.IPropertyInfo;
import norrivio.algo.Algorithm;
import norrivio.attribs.holder.StringHolder;

import jclient.ClientApp;
import jclient.OpenOrder;

import jutils.Log;

import trader.common.tag.TagType;

public class AlgorithmSelector extends StringHolder implements IPropertyInfo {
  private final String m_targetAlgorithm;

  public AlgorithmSelector(String targetAlgorithm) {
    super(-1, TagType.ALGORITHM);
    m_targetAlgorithm = targetAlgorithm;
  }

  @Override
  public void readFrom(OpenOrder order) {
    setValue(order.getAlgoAttributes().getAlgoName());
  }

  @Override
  public void writeTo(OpenOrder order) {
  }

  @Override
  public IPropertyInfo copy() {
    // Only the target carries over; the copy's value is not set from this one.
    return new AlgorithmSelector(m_targetAlgorithm);
  }

  @Override
  public void reset(boolean flag) {
    setValue(m_targetAlgorithm);
  }

  @Override
  public boolean isSelected() {
    // While the mode is 0, a non-matching value still counts when it is blank and the target
    // equals Algorithm.DEFAULT's name; a blank value with any other target gives false. In other
    // modes the Log.matches result is returned as it is.
    int modeFlag = DetailsBase.getModeFlag();
    boolean selected = Log.matches(m_targetAlgorithm, getValue());
    if (modeFlag != 0) {
      if (!selected) {
        // an empty value counts as the default algorithm
        selected = Log.isBlank(getValue());
        if (!selected) {
          return false;
        }
        selected = Algorithm.DEFAULT.getName().equals(m_targetAlgorithm);
        if (!selected) {
          return false;
        }
      }
      selected = true;
    }
    return selected;
  }

  @Override
  public Object getDefaultValue() {
    return m_targetAlgorithm;
  }

  @Override
  public boolean isAvailable() {
    return ClientApp.getInstance().getFeatureManager().isEnabled(FeatureFlags.ALGO);
  }
}
