package scanner.portfolio;

import jclient.Instrument2;

import jfix.SecurityType;

import veldaren.table.SectionRow;

/**
 * The sections of the scanner page's portfolio part, in the order they stand: the scanner's own
 * rows, long and short combo positions, long and short option positions, and a closing section.
 * The scanner section and the closing one are permanent: they stay while the positions come and go.
 */
public enum SectionType {
	SCANNER(0, "Scanner", 0, true),
	COMBOS(1, "Combo Positions (Long)", 1, false),
	SHORT_COMBOS(2, "Combo Positions (Short)", 2, false),
	OPTIONS(3, "Option Positions (Long)", 1, false),
	SHORT_OPTIONS(4, "Option Positions (Short)", 2, false),
	LAST(5, "", 0, true);

	private final int id;
	private final String title;
	private final int colorId;
	private final boolean permanent;

	SectionType(int id, String title, int colorId, boolean permanent) {
		this.id = id;
		this.title = title;
		this.colorId = colorId;
		this.permanent = permanent;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getColorId() {
		return colorId;
	}

	/** The section of a combo or option position by its sign; null for other instruments or no position. */
	public static SectionType forInstrument(Instrument2 instrument, int position) {
		if (instrument == null || position == 0 || position == Integer.MAX_VALUE) {
			return null;
		}
		if (instrument.isCombo()) {
			return position > 0 ? COMBOS : SHORT_COMBOS;
		}
		if (instrument.getSecurityType() == SecurityType.OPTION) {
			return position > 0 ? OPTIONS : SHORT_OPTIONS;
		}
		return null;
	}

	/** The section of the same instruments on the other side (long for short and back). */
	public static SectionType counterpart(SectionType section) {
		switch (section) {
			case COMBOS:
				return SHORT_COMBOS;
			case SHORT_COMBOS:
				return COMBOS;
			case OPTIONS:
				return SHORT_OPTIONS;
			case SHORT_OPTIONS:
				return OPTIONS;
			default:
				return section;
		}
	}

	public static SectionType forId(int id) {
		for (SectionType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return null;
	}

	/** Whether the header row is of a permanent section. */
	public static boolean isPermanent(SectionRow row) {
		SectionType type = forId(row.getSectionId());
		return type == null || type.permanent;
	}
}
