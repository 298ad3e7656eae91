/*
 * Slider position setting tagged SliderConfiguration, where -1 means nothing is stored yet.
 */
package belvalio;

import veldaren.ExtendedSlider;

import mivalia.Xmlable;

public class SliderConfiguration extends ExtendedConfiguration implements Xmlable {

  private int m_sliderLocation = -1;

  public void setSliderLocation(int sliderlocation) {
    m_sliderLocation = sliderlocation;
  }

  public int getSliderLocation() {
    return m_sliderLocation;
  }

  @Override
  public String getTagName() {
    return "SliderConfiguration";
  }

  public void applyToSlider(ExtendedSlider e) {
    // Example: stored 120 sets 120; stored -1 with divider 80 sets 80; both -1 leave the slider
    // unchanged.
    if(m_sliderLocation != -1) {
      e.setValue(m_sliderLocation);
    } else if(e.getDividerLocation() != -1) {
      e.setValue(e.getDividerLocation());
    }
  }

  public void readFromSlider(ExtendedSlider e) {
    m_sliderLocation = e.getValue();
  }

  /**
   * Same -1 sentinel as the m_sliderLocation default.
   */
  public static final int DIVIDER_LOCATION_UNKNOWN = -1;
}
