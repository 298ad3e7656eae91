package com.ib.jolt.math;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class BigDecimalsTest {

    @Test
    void onlyANonNullZeroIsANonNullZero() {
        assertTrue(BigDecimals.isNonNullZero(new BigDecimal("0.00")));
        assertFalse(BigDecimals.isNonNullZero(null));
    }
}
