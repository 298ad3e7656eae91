package feature.configure.plugins.custom.panel;

import trader.common.tag.TagType;

/**
 * What a similar products section applies to: the ids of the similar products scans and the codes
 * of the scan types that it lists.
 */
public class ApplicableDescription {
	private final ApplicableDescriptionItemGroup<Integer> similarScanIds = new ApplicableDescriptionItemGroup<Integer>(TagType.SIMILAR_PRODUCTS);
	private final ApplicableDescriptionItemGroup<String> scanTypeCodes = new ApplicableDescriptionItemGroup<String>(TagType.SCAN_TYPES);

	public ApplicableDescriptionItemGroup<Integer> getSimilarScanIds() {
		return similarScanIds;
	}

	public ApplicableDescriptionItemGroup<String> getScanTypeCodes() {
		return scanTypeCodes;
	}
}
