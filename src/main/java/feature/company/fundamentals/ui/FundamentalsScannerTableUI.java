package feature.company.fundamentals.ui;

import javax.swing.plaf.basic.BasicTableHeaderUI;

import feature.font.FontType;

/**
 * The header UI of the fundamentals scanner table: the header is drawn in the fundamentals font.
 */
class FundamentalsScannerTableUI extends BasicTableHeaderUI {

    private final ScannerTableUIBinding header;

    FundamentalsScannerTableUI(ScannerTableUIBinding header) {
        this.header = header;
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        header.setFont(FontType.FUNDAMENTALS.font());
    }
}
