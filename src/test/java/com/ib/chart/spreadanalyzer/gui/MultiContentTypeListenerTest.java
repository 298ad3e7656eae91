package com.ib.chart.spreadanalyzer.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;
import feature.spreadanalyzer.SpreadAnalyzerContentMulti;

import jclient.Instrument2;

import org.junit.jupiter.api.Test;

/** Choosing a data type replaces the content with a multi copy over the same contracts. */
class MultiContentTypeListenerTest {

    @Test
    void chosenTypeIsSetOnAMultiCopyOfTheContent() {
        SpreadAnalyzerContent content = new SpreadAnalyzerContent() {
            @Override
            public boolean acceptsEc(Instrument2 ec) {
                return ec == null;
            }

            @Override
            public int getEcCount() {
                return 3;
            }
        };
        ThemeUtil holder = new ThemeUtil(content);

        new MultiContentTypeListener(holder).execute(SpreadAnalyzerContent$DataType.PnL);

        SpreadAnalyzerContentMulti multi = (SpreadAnalyzerContentMulti) holder.getContent();
        assertNotSame(content, multi);
        assertEquals(SpreadAnalyzerContent$DataType.PnL, multi.getDataType());
        assertEquals(3, multi.getEcCount());
    }
}
