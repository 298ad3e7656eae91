package jcolumn.hints;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HtmlTagsTest {

    private static final String TABLE_START = "<table width=100% style=\"padding:3\"><tr>";

    @Test
    void tableRowBoldsPlainCellsAndLeavesEmptyCellsBare() {
        assertEquals(TABLE_START + "<td><b>a</b></td><td></td></tr>",
                HtmlTags.tableRow(HtmlTags.unsetColor, true, "a", HtmlTags.empty));
    }

    @Test
    void tableRowWithBackgroundStylesEachCellInsteadOfBolding() {
        assertEquals(TABLE_START + "<td style=\"background-color:rgb(160,160,160)\">x</td></tr>",
                HtmlTags.tableRow(HtmlTags.grayColor, true, "x"));
    }

    @Test
    void alignedRowReusesTheLastAlignmentForExtraItems() {
        StringBuilder sb = new StringBuilder();
        HtmlTags.appendAlignedRow(sb, new int[] {2, 4}, "a", 1, null);
        assertEquals("<tr><td align=LEFT>a</td><td align=RIGHT>1</td><td align=RIGHT>null</td></tr>",
                sb.toString());
    }

    @Test
    void htmlTagsAreMatchedIgnoringCase() {
        assertEquals("<b>X</b>", HtmlTags.stripHtmlClose("<b>X</b></HTML>"));
        assertEquals("Ab", HtmlTags.stripHtmlOpen("<HTML>Ab"));
        assertEquals("<html>Ab", HtmlTags.ensureHtmlOpen("Ab"));
        assertEquals("<HTML>Ab", HtmlTags.ensureHtmlOpen("<HTML>Ab"));
    }
}
