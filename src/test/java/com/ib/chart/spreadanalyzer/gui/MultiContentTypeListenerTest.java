package com.ib.chart.spreadanalyzer.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.GreeksType;
import feature.performance.RatioType;
import feature.spreadanalyzer.ChartConfig;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;
import feature.spreadanalyzer.SpreadAnalyzerContentMulti;

import java.awt.Color;

import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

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

            @Override
            public boolean isUpdateImmediate() {
                return false;
            }

            @Override
            public ChartConfig getChartConfig() {
                return null;
            }

            @Override
            public void requestEcs(DefinitionCallback callback) {
            }

            @Override
            public Instrument2 getInstrument() {
                return null;
            }

            @Override
            public int getRatio(Instrument2 ec) {
                return 1;
            }

            @Override
            public RatioType getRatioType(Instrument2 ec) {
                return null;
            }

            @Override
            public GreeksType getGreeksType() {
                return null;
            }

            @Override
            public Color getColor(Expiry expiry) {
                return null;
            }
        };
        ContentHolder holder = new ContentHolder(content);

        new MultiContentTypeListener(holder).execute(SpreadAnalyzerContent$DataType.PnL);

        SpreadAnalyzerContentMulti multi = (SpreadAnalyzerContentMulti) holder.getContent();
        assertNotSame(content, multi);
        assertEquals(SpreadAnalyzerContent$DataType.PnL, multi.getDataType());
        assertEquals(3, multi.getEcCount());
    }
}
