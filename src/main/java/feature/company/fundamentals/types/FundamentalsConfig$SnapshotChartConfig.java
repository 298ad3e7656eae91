package feature.company.fundamentals.types;

import solleza.settings.ChartPeriod;
import solleza.settings.ChartSettings;

import jclient.ClientApp;

import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;

import belvalio.Settings;

/**
 * ChartConfig for snapshot window; linked and read only
 */
class FundamentalsConfig$SnapshotChartConfig extends  ChartWindowConfig
{

		@Override
		public boolean isReadOnly() {
			return true;
		}

		/**
		 * Stored settings load first, then the snapshot look is forced over them. The chart starts
		 * disabled and its X axis is linked. The owner's colors are applied last, so they override
		 * any loaded colors.
		 */
		public  FundamentalsConfig$SnapshotChartConfig(FundamentalsConfig config, Settings p_st) 
		{
			super(ChartFlavor.FUNDAMENTALS_SNAPSHOT);	
			// Set before loadSettings, so the owner is already available while settings load.
			this.owner = config;
			loadSettings(ClientApp.getInstance(), p_st);
			setToolbarVisible(false);
			setChartSettings(ChartSettings.FUNDAMENTALS);
			setActionHandler(ChartPeriod.DEFAULT);
			setFlagsConfigEnabled(false); // no flagsconfig
			setAnimationEnabled(false);
			setScrollbarVisible(false);
			setTitleRowVisible(false); // no title row
			
			setChartEnabled(false); // disable chart initially
			setLinkedXAxis(true); // linked X axis
			setPriceBoxVisible(false); // no price box
			setHoverEnabled(false); // no hover
			setAutoZoom(false);
			FundamentalsConfig.initChartColors(config, this);
		}

	final FundamentalsConfig  owner;

}
