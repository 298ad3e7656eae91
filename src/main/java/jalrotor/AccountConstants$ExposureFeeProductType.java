/*
 * Lists exposure-fee product types, each tied to a tag and a short key from which its two
 * account-value keys are built. valueOfKey maps a key back to its type by scanning ALL.
 */
package jalrotor;

import com.ib.jolt.util.Enums;
import com.ib.jolt.util.Objects;

import java.util.Set;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public enum AccountConstants$ExposureFeeProductType {
	OIL(TagType.FIELD_DCE_EXPOSURE_FEE, "Oil");

	private final TagDescription m_tag;
	private final String m_key;
	private final String m_estimatedKey;
	private final String m_lastChargedKey;
	public static final Set<AccountConstants$ExposureFeeProductType> ALL = Enums.asSet(values());

	public TagDescription tag() {
		return m_tag;
	}

	public String estimatedKey()		{ return m_estimatedKey; }
	public String lastChargedKey()		{ return m_lastChargedKey; }
	public String key() 				{ return m_key; }

	private AccountConstants$ExposureFeeProductType(TagDescription tag, String key) {
		m_tag = tag;
		// For OIL, the key "Oil" gives "EstimatedNextExposureFeeOil" and "ExposureFeeOil".
		m_estimatedKey = "EstimatedNextExposureFee" + key;
		m_lastChargedKey = "ExposureFee" + key;
		m_key = key;
	}
	
	/**
	 * Returns the product type for the given key, or null if none
	 */
	public static AccountConstants$ExposureFeeProductType valueOfKey( String key) {
		// Compares the given key with each constant's m_key, so "Oil" yields OIL.
		for (AccountConstants$ExposureFeeProductType xfpt : ALL) {
			if (Objects.equals(key, xfpt.m_key))
				return xfpt;
		}
		return null;
	}
}
