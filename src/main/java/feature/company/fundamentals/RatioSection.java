package feature.company.fundamentals;

import feature.company.fundamentals.data.common.SectionRequest;
import feature.company.fundamentals.data.tags.TagResolver;
import feature.company.fundamentals.ui.FundamentalsView;
import feature.company.ratios.RatioValidator;

/**
 * A snapshot section built from a fundamentals ratio request.
 */
public class RatioSection extends SnapshotSection {
  /** Only ratio requests are set up; anything else leaves the snapshot empty. */
  public RatioSection(SectionRequest request) {
    // A null request, or one whose tag is not a ratio, leaves the snapshot with no vendor and no
    // title set.
    super();

    if (request == null) {
      return;
    }

    if (!RatioValidator.isRatio(request.getTag().getId())) {
      return;
    }

    // The vendor id is the request key with the "FR_" prefix.
    final String vendorId = FundamentalsMapper.prefixed("FR_", request.getKey());

    // The "ConsRecom" key takes its title from the view's tag label; every other key takes it from
    // the tag resolver.
    String tagTitle =
        "ConsRecom".equals(request.getKey()) ? FundamentalsView.tagLabel(request.getTag()
            .getId()) : TagResolver.resolveTitle(request.getTag().getId());

    setVendor(FundamentalsMapper.vendorFor(vendorId));
    setTitle(tagTitle);
  }
}
