package talrenex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.TableModelEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.config.Configurator;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import jutils.Log;

class ExecWindowFactoryTest
{
	@Test
	void showingTheWindowAgainRefreshesItsTableWithLoggingOff() throws Exception
	{
		ClientApp app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		app.register( belvalio.Settings.class, settings);
		settings.getWorkspaces().applyFontSettings( app);
		app.register( feature.font.FontManager.class, new feature.font.FontManager());
		ExecWindowFactory factory = new ExecWindowFactory( app);
		app.register( ExecWindowFactory.class, factory);
		Level level = LogManager.getLogger( Log.class).getLevel();
		// the reuse question is answered yes
		Timer yes = new Timer( 100, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent( 0) instanceof JOptionPane) {
					((JOptionPane) ((JDialog) w).getContentPane().getComponent( 0)).setValue( JOptionPane.YES_OPTION);
				}
			}
		});
		try {
			SwingUtilities.invokeAndWait( () -> factory.show( null));
			AtomicInteger refreshes = new AtomicInteger();
			factory.getFrame().getTableModel().addTableModelListener( e -> {
				if (e.getFirstRow() == 0 && e.getLastRow() == Integer.MAX_VALUE && e.getType() == TableModelEvent.UPDATE) {
					refreshes.incrementAndGet();
				}
			});
			Configurator.setLevel( Log.class.getName(), Level.WARN);
			yes.start();
			SwingUtilities.invokeAndWait( () -> factory.show( null));
			assertTrue( refreshes.get() > 0);
		} finally {
			yes.stop();
			Configurator.setLevel( Log.class.getName(), level);
			SwingUtilities.invokeAndWait( factory::destroy);
			app.shutdown();
		}
	}
}
