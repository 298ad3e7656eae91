package veldaren.table;

import scanner.ScanSection;

/**
 * A header row that opens a section of a sectioned table: it carries the section's id (sections
 * are kept in id order), its title, the colour it is drawn in, the text it shows beside the title
 * and its height.
 */
public class SectionRow extends BaseRow {

	private final ScanSection section;
	private final int sectionId;
	private final String title;
	private final int colorId;
	private String text;
	private int height;

	public SectionRow(ScanSection section, int sectionId, String title, int colorId) {
		this.section = section;
		this.sectionId = sectionId;
		this.title = title;
		this.colorId = colorId;
	}

	public ScanSection getSection() {
		return section;
	}

	public int getSectionId() {
		return sectionId;
	}

	public String getTitle() {
		return title;
	}

	public int getColorId() {
		return colorId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public String toString() {
		return text == null ? title : title + text;
	}
}
