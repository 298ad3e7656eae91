package com.ib.indicators.ttm;

import com.ib.support.indicator.StudyExtension;

/**
 * The chart extension of the TTM wave studies; each wave descriptor creates its own.
 */
public class TtmExtension extends StudyExtension {
}
