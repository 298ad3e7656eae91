/*
 * Mutable export options: file format type, a symbol setting, time zone choice, extra-field flags,
 * target directory, field separator and the export column manager. initDefaults reconciles these
 * once they are set. It picks the export type from the flags, creates the column manager on first
 * use and points it at the matching column layout, then fills in version-dependent and path
 * defaults.
 */
package belvalio;

import jclient.ClientApp;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import jutils.Log;

public class ExportSettings implements IExportSettings {

	private ExportType m_exportType;
	private int m_exportSymbol;
	private boolean m_exportLocalTimezone;
	private boolean m_exportExt;
	private boolean m_exportId;
	private boolean m_exportVolLink;
	private String m_exportDirectory;
	/**
	 * Null until initDefaults runs; it is built from a column collection that receives this
	 * settings object.
	 */
	private ExecTableColumnMgr m_execExportColumnMgr;
	private String m_exportSeparator;

   public ExportSettings() {
      this.m_exportType = ExportType.DEFAULT;
      this.m_exportSymbol = 100;
      this.m_exportLocalTimezone = false;
      this.m_exportDirectory = null;
      this.m_exportSeparator = ",";
   }

   @Override
   public ExportType getExportType() {
      return this.m_exportType;
   }

   @Override
   public int getExportSymbol() {
      return this.m_exportSymbol;
   }

   @Override
   public boolean isExportLocalTimezone() {
      return this.m_exportLocalTimezone;
   }

   public ExecTableColumnMgr getExecExportColumnMgr() {
      return this.m_execExportColumnMgr;
   }

   @Override
   public boolean isExportExt() {
      return this.m_exportExt;
   }

   @Override
   public boolean isExportId() {
      return this.m_exportId;
   }

   @Override
   public boolean isExportVolLink() {
      return this.m_exportVolLink;
   }

   @Override
   public String getExportDirectory() {
      return this.m_exportDirectory;
   }

   @Override
   public String getExportSeparator() {
      return this.m_exportSeparator;
   }

   @Override
   public void setExportType(ExportType osType) {
      this.m_exportType = osType;
   }

   @Override
   public void setExportSymbol(int type) {
      this.m_exportSymbol = type;
   }

   @Override
   public void setExportLocalTimezone(boolean local) {
      this.m_exportLocalTimezone = local;
   }

   @Override
   public void setExportId(boolean local) {
      this.m_exportId = local;
   }

   @Override
   public void setExportVolLink(boolean local) {
      this.m_exportVolLink = local;
   }

   @Override
   public void setExportExt(boolean local) {
      this.m_exportExt = local;
   }

   @Override
   public void setExportDirectory(String directory) {
      this.m_exportDirectory = directory;
   }

   @Override
   public void setExportSeparator(String separator) {
      this.m_exportSeparator = separator;
   }

   public void copyFrom(IExportSettings settings) {
      // Only type, symbol and time zone are copied; the flags, directory and separator keep their
      // current values.
      this.setExportType(settings.getExportType());
      this.setExportSymbol(settings.getExportSymbol());
      this.setExportLocalTimezone(settings.isExportLocalTimezone());
   }

   public void initDefaults() {
      if (m_execExportColumnMgr == null)
      {
         // The extended flag picks the type only on first initialization, so a later call keeps
         // any type set in between.
         if(this.isExportExt()) {
            this.setExportType(ExportType.EXTENDED);
         } else {
            this.setExportType(ExportType.DEFAULT);
         }

         this.m_execExportColumnMgr = new ExecTableColumnMgr(new ExecTableColumnCollection(this));
     	}
      // Checked after the extended choice so either flag overrides it. For example, extended true
      // and id true end as CUSTOM, and the manager then gets EXPORT_CUSTOM.
      if(this.isExportId() || this.isExportVolLink()) {
         this.setExportType(ExportType.CUSTOM);
      }
      m_execExportColumnMgr.setWinType(ExportType.columnLayout(getExportType()));

      // Settings from versions below 890 get a semicolon separator on every call, overwriting any
      // separator set earlier.
      if(ClientApp.getInstance().getSettings().getVersionInfo().getVersion() < 890) {
         this.m_exportSeparator = ";";
      }

      if(this.m_exportDirectory == null) {
         // A directory that is already set is kept; only null is replaced with the application's
         // default export directory.
         this.m_exportDirectory = ClientApp.getInstance().getPaths().getDefaultExportDirectory();
      }

   }


   @Override
    public void destroy() {
        Log.dispose(m_execExportColumnMgr);
    }
}
