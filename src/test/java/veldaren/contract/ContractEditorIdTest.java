package veldaren.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ContractEditorIdTest {

    @Test
    void nullReferenceAndNullConstantMeanNoComponent() {
        assertTrue(ContractEditor$ID.isNull(null));
        assertTrue(ContractEditor$ID.isNull(ContractEditor$ID.NULL));
        assertFalse(ContractEditor$ID.isNull(ContractEditor$ID.CHART));
    }

    @Test
    void entryBubbleLayoutDependsOnTheComponent() {
        assertEquals(7, ContractEditor$ID.NEWS.contractEntryBubbleOrientation());
        assertEquals(8, ContractEditor$ID.CHART.contractEntryBubbleOrientation());
        assertEquals(0, ContractEditor$ID.TIME_SALES.contractEntryBubbleFontAdjustment());
        assertEquals(2, ContractEditor$ID.ORDER_ENTRY.contractEntryBubbleFontAdjustment());
        assertEquals(20, ContractEditor$ID.ORDER_ENTRY.contractEntryBubbleOffset());
        assertEquals(100, ContractEditor$ID.NEWS.contractEntryBubbleOffset());
    }
}
