/*
 * Gathers diagnostic material into one zip bundle, uploads it, and can strip screenshots from it
 * afterwards. createBundle collects file paths into a set (settings snapshot, message traces,
 * installer logs, session logs, crash logs, screenshots, caller files), writes each path into a
 * ZipArchive under a size cap, then deletes the source screenshots. uploadBundle sends the zip
 * over the ServiceLocator connection and deletes it unless debugging keeps it. deleteScreenshots
 * must therefore run before a non-kept upload, since the upload may remove the file.
 */
package feature.error;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.ClientApp;
import jclient.installer.InstallerPaths;
import jclient.login.UserDirUsage;

import belvalio.Settings;

import jutils.CalendarWrapper;
import jutils.ZipArchive;
import jutils.StringUtils;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ServiceLocator;
import trader.common.DiagnosticsUploader;

import twslaunch.autoupdate.InstallerType;
import twslaunch.jclient.login.LoginPaths;
import twslaunch.jclient.login.LoginSession;
import twslaunch.jutils.ApiConnection;
import twslaunch.jutils.FileUtils;
import twslaunch.jutils.logging.LogFileFinder;
import twslaunch.jutils.logging.LogFileType;

public class DiagnosticsBundle {
	
	private static final Logger logger = LogManager.getLogger();
	
	public static final String SCREENSHOT_PREFIX = "screenshot";
	public static final String JPG_EXTENSION = ".jpg";
	public static final String ADDITIONAL_PREFIX = "additional_";
	
	/**
	 * Per-entry cap handed to zip.addFile: 100 * 1024 * 1024 = 104,857,600 bytes, well inside int
	 * range.
	 */
	private static final int MAX_ENTRY_SIZE = 100 * 1024 * 1024; // 100 megabyte.
		
	/**
	 * Convenience form: allSessions is false and no extra screenshot files are passed, so only
	 * current log versions are bundled.
	 */
	public static File createBundle(File[] screenshots, String... additionalFileNames)
		throws Exception {
		
		return createBundle(screenshots, false, additionalFileNames);
	} 
	
	/**
	 * Returns the zip, which is marked for deletion at JVM exit; an exception from writing the zip
	 * propagates after the archive is closed.
	 */
	public static File createBundle(File[] screenshots, boolean allSessions, String[] additionalFiles, File... additionalOrCustomScreenshots)
		throws Exception {
		
		// A set, so a path string reached by two collection steps is zipped once; the same file
		// under two different path spellings would still appear twice.
		Set<String> filesToZip = new HashSet<>();
		logger.info("Creating a diagnostics bundle...");
		
		ClientApp clientApp = ClientApp.getInstance();

		// Collect settings.
		String settingsXml = Settings.getDiagnosticSettingsPath();
		
		Settings settings = clientApp.getSettings();
		
		// Locking the Settings object keeps the save from interleaving with other code that
		// synchronizes on the same instance.
		synchronized (settings) {

			// A failed save is only logged; the snapshot is then left out and bundling continues.
			try {
				settings.saveTo(settingsXml, true);
				filesToZip.add(settingsXml);
			}
			catch (Exception e) {
				logger.catching(e);
			}
		}
		
		// Runs whether or not the save succeeded, so the snapshot never outlives the process.
		new File(settingsXml).deleteOnExit();
		
		// Message traces, configuration and installer files.
		filesToZip.add(Settings.getFilePath("msgIn.t"));
		// The trace and configuration paths are added without an existence check here, unlike the
		// indexed files further down.
		filesToZip.add(Settings.getFilePath("msgOut.t"));
		filesToZip.add(Settings.getFilePath("svcIn.t"));
		filesToZip.add(Settings.getFilePath("svcOut.t"));
		filesToZip.add(Settings.getFilePath("ssoIn.t"));
		filesToZip.add(Settings.getFilePath("ssoOut.t"));
		filesToZip.add(Settings.getFilePath("jts.ini"));
		filesToZip.add(Settings.getRootFilePath("nia2.properties"));
		filesToZip.add(Settings.getRootFilePath("nia2.script"));
		
		// Installer logs and configs are only included for install4j-type installations.
		if (InstallerType.getInstance().isInstall4jType()) {
			
			filesToZip.add(InstallerPaths.getLogFile().getAbsolutePath());
			filesToZip.add(InstallerPaths.getFile("autoupdateservice.log").getAbsolutePath());
			filesToZip.add(InstallerPaths.getFile("files.log").getAbsolutePath());
			filesToZip.add(InstallerPaths.getFile("installation.log").getAbsolutePath());
			filesToZip.add(InstallerPaths.getFile("restarter.log").getAbsolutePath());
			filesToZip.add(InstallerPaths.getFile("updater.log").getAbsolutePath());
			filesToZip.add(InstallerPaths.getFile("i4jparams.conf").getAbsolutePath());
			filesToZip.add(InstallerPaths.getFile("inst_jre.cfg").getAbsolutePath());
		}
		
		// Packaging log files.
		File launcherLogDir = new File(Settings.getLauncherLogDir());
		File sessionsLogDir = new File(Settings.getLogDir());
		
		// Launcher logs come from the launcher log dir, TWS and Gateway logs (plain and encrypted)
		// from the sessions dir; allSessions asks for rotated versions too.
		collectLogFiles(LogFileType.LAUNCHER, launcherLogDir, allSessions, filesToZip);
		collectLogFiles(LogFileType.TWS, sessionsLogDir, allSessions, filesToZip);
		collectLogFiles(LogFileType.TWS_ENCRYPTED, sessionsLogDir, allSessions, filesToZip);
		collectLogFiles(LogFileType.GATEWAY, sessionsLogDir, allSessions, filesToZip);
		collectLogFiles(LogFileType.GATEWAY_ENCRYPTED, sessionsLogDir, allSessions, filesToZip);
		// API logs are searched for in the launcher log dir, not the sessions dir.
		collectApiLogs(launcherLogDir, allSessions, filesToZip);
		
		// Collect the log files of the current login session.
		LoginSession loginSession = clientApp.getLoginManager().getCurrentSession();
		
		String loginId = null;
		
		// The login id is only read when a session exists with a non-empty user name; otherwise
		// the per-login folder is skipped.
		if (loginSession != null && Log.isNotEmpty(loginSession.getUserName())) {
			loginId = loginSession.getLoginId();
		}
		
		if (Log.isNotEmpty(loginId)) {
			
			File loginSessionFolder = new File(LoginPaths.getSessionDir(loginId));
			
			if (loginSessionFolder.exists()) {
				
				collectLogFiles(LogFileType.TWS, loginSessionFolder, allSessions, filesToZip);
				collectLogFiles(LogFileType.TWS_ENCRYPTED, loginSessionFolder, allSessions, filesToZip);
				collectLogFiles(LogFileType.GATEWAY, loginSessionFolder, allSessions, filesToZip);
				collectLogFiles(LogFileType.GATEWAY_ENCRYPTED, loginSessionFolder, allSessions, filesToZip);
			}
		}
		
		String focusAndSnappingDebugEnabled = "focusAndSnappingDebugEnabled.txt";
		
		String xmlExtension = ".xml";
		
		if (allSessions) {
			
			// Indices 1 to 7 give suffixes via Log.indexSuffix; for index i the names are
			// focusAndSnappingDebugEnabled.txt.<suffix> and <ROOT>.<suffix>.xml, and only existing
			// files are added.
			for (int i = 1; i <= 7; i++) {
				
				String appendix = Log.indexSuffix(i);
				File focusAndSnappingDebugEnabledFile = new File(Settings.getUserFilePath(StringUtils.concat(new String[] {focusAndSnappingDebugEnabled, ".", appendix})));
				
				if (focusAndSnappingDebugEnabledFile.exists()) {
					filesToZip.add(focusAndSnappingDebugEnabledFile.getPath());
				}
				
				File settingsFile = new File(Settings.getRootFilePath(Settings.ROOT + '.' + appendix + xmlExtension));
				
				if (settingsFile.exists()) {
					filesToZip.add(settingsFile.getPath());
				}
			}
		}
		
		// Crash logs are those in the working directory accepted by CrashLogFilter; any error here
		// is logged and does not stop the bundle.
		try {
			String userDir = System.getProperty("user.dir");
			
			if (Log.isNotEmpty(userDir)) {
				
				File userDirFolder = new File(userDir);
				
				if (userDirFolder.exists() && userDirFolder.isDirectory()) {
					
					File[] logsFiles = userDirFolder.listFiles(new CrashLogFilter());
					
					// listFiles returns null when the directory cannot be read.
					if (logsFiles != null) {
						
						for (File logFile : logsFiles)
							filesToZip.add(logFile.getPath());
					}
				}
			}
		}
		catch (Exception e) {
			
			logger.error("Error retrieving crash logs.");
			logger.catching(e);
		}

		// Unlike the loop above, this runs regardless of allSessions, and only existing paths are
		// kept.
		for (int i = 1; i <= 7; i++) {
			
			for (String entry : clientApp.getFilePaths(Log.indexSuffix(i))) {
				
				if (FileUtils.exists(entry))
					filesToZip.add(entry);
			}
		}
		
		// Null array slots are skipped.
		if (screenshots != null) {
			
			for (int i = 0; i < screenshots.length; i++) {
				
				if (screenshots[i] != null)
					filesToZip.add(screenshots[i].getPath());
			}
		}
		
		// Caller-named files are added as given, with no existence check at this point.
		if (additionalFiles != null) {
			
			for (String entry : additionalFiles) {
				
				filesToZip.add(entry);
			}
		}
		
		if (additionalOrCustomScreenshots != null) {
			
			for (int i = 0; i < additionalOrCustomScreenshots.length; i++) {
				
				if (additionalOrCustomScreenshots[i] != null)
					filesToZip.add(additionalOrCustomScreenshots[i].getPath());
			}
		}
		
		// Creating the zip
		CalendarWrapper instance = new CalendarWrapper();
		// Named after the last component of the session directory plus a timestamp, e.g. a session
		// dir ending in "abc" gives "abc.<timestamp>.zip" in the user file path.
		String zipFileName = Settings.getUserFilePath(new File(clientApp.getUserDirectories().getPath(UserDirUsage.SESSION)).getName() + "." + instance.getTimestamp() + ".zip");
		File file = new File(zipFileName);
		ZipArchive zip = new ZipArchive(file);
		try {
		
		Iterator<String> iterator = filesToZip.iterator();
		
		while (iterator.hasNext()) {
			
			String filePath = iterator.next();
			zip.addFile(filePath, MAX_ENTRY_SIZE);
		}
		
		} finally {
			// Closing in finally releases the archive even when addFile throws.
			zip.close();
		}
		
		file.deleteOnExit();
		
		// The original screenshots are removed only after they are in the zip; the
		// additionalOrCustomScreenshots files are left in place.
		try {
			
			if (screenshots != null) {
				
				for (int i = 0; i < screenshots.length; i++) {
					
					if (screenshots[i] != null)
						screenshots[i].delete();
				}
			}
		}
		catch (Exception e1) {
			logger.catching(e1);				
		}	

		logger.info("Finished creating diagnostics bundle: '{}'.", new Object[] {file.getAbsolutePath()});
		return file;
	}
	
	/**
	 * Non-silent upload: notifications are shown.
	 */
	public static void uploadBundle(String target, File zipFile, String dest)
	{
	  uploadBundle(target, zipFile, false, dest);
	}
	
	/**
	 * flag means silent: it suppresses notifications and forces the zip to be deleted. Only
	 * IOException is caught; other exceptions still run the finally block before propagating.
	 */
	public static void uploadBundle(String target, File zipFile, boolean flag, String dest)
	{
	    logger.info("Uploading diagnostics bundle to server [zipFile: '{}', silent: {}, dest: '{}']...", new Object[] {zipFile.getAbsolutePath(), Boolean.valueOf(flag), dest});
	    try {
	      ApiConnection connection = ServiceLocator.getInstance().getConnection();	      
	      DiagnosticsUploader.upload(target, zipFile, connection, dest);
	      
	      logger.info("Diagnostics uploaded successfully.");

	      if (!flag) {
	        // Success notice waits 2000, failure notice 4000, as the delay for DelayedMessage.
	        showNotification("Diagnostics_uploaded_successfully", 2000);
	      }
	    } catch (IOException e) {
	      logger.catching(e);

	      if (!flag)
	        showNotification("Diagnostics_upload_failed", 4000);
	    }
	    finally
	    {
	      try {
	        // The bundle is kept only when not silent and both switches are on.
	        boolean keepFile = !flag && Log.isDebugging() && Log.isKeepingFiles();

	        // In finally, so the zip is removed after success and after an IOException alike.
	        if (!keepFile) {
	          zipFile.delete();
	        }
	      } catch (Exception e) {
	        logger.catching(e);
	      }
	    }
	}
	
	/**
	 * Defers the message via Log.invokeLater wrapped in a DelayedMessage.
	 */
	private static void showNotification(String message, int delay)
	{
	  Log.invokeLater(new DelayedMessage(message, delay));
	}
	
	/**
	 * Opens the zip as a zip file system and walks it from the root; the glob matches names built
	 * from SCREENSHOT_PREFIX and JPG_EXTENSION, and changes made by the visitor are written back
	 * when try-with-resources closes the file system.
	 */
	public static void deleteScreenshots(File zip)
	{
	    logger.info("Deleting screenshots from diagnostics bundle: '{}'...", new Object[] { zip.getAbsolutePath() } );
	    try (FileSystem fs = FileSystems.newFileSystem(zip.toPath(), (ClassLoader) null))
	    {
	        PathMatcher pathMatcher = fs.getPathMatcher("glob:screenshot*.jpg");
	        
	        Path rootDir = fs.getPath("/");
	        
	        Files.walkFileTree(rootDir, new ScreenshotVisitor(pathMatcher));
	    } catch (IOException e) { logger.error("Error deleting screenshots from diagnostics bundle: '{}'.", new Object[] { zip.getAbsolutePath() } ); logger.catching(e);
	    }
	}
	

	/**
	 * Encrypted types are found by LogFileFinder, with -1 when all versions are wanted. Plain
	 * types use prefix + extension alone (added without checking it exists) or, for all versions,
	 * every name in dir accepted by the LogNameFilter regex.
	 */
	private static void collectLogFiles(LogFileType type, File dir, boolean allVersions, Set<String> filesToZip)
	{
		File[] files;

		if (type.encrypted()) {

			if (allVersions)
				files = LogFileFinder.findLogFiles(dir, type, -1, null);
			else
				files = LogFileFinder.findLogFiles(dir, type, null);
		} else {
		
			String prefix = type.logPrefix();
			String extension = type.logExtension();
			
			if (!allVersions) {
				files = new File[] {new File(dir, prefix + extension) };
			} else {
				
			    String filePattern = prefix + "(\\.\\d+{8})?" + extension; 
			    
			    files = dir.listFiles(new LogNameFilter(filePattern));
			}
		}
		
		// Null when the directory cannot be listed or the finder returns none.
		if (files == null)
			return;
			
		for (File logFile : files)
		    filesToZip.add(logFile.getAbsolutePath());
	}
	
	/**
	 * Matches api.<digits>.<tag>.log, where tag is any three characters for all versions, e.g.
	 * api.1.Tue.log, or the current day name from CalendarWrapper otherwise.
	 */
	private static void collectApiLogs(File logDir, boolean allVersions, Set<String> filesToZip)
	{
		String fileType = allVersions ? ".{3}" : CalendarWrapper.getCurrentDayName();
		String filePattern = "api\\.\\d+\\." + fileType + "\\.log";
		
		File[] files = logDir.listFiles(new ApiLogFilter(filePattern));
		
		if (files == null)
			return;
		
		for (File logFile : files)
			filesToZip.add(logFile.getAbsolutePath());
	}

	/**
	 * Package-private so other classes in feature.error log through the same logger.
	 */
	static Logger getLogger() {
		return logger;
	}
}
