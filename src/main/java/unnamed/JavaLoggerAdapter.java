/*
 * Routes DebugErrorLogger output to a java.util.logging Logger named by the constructor argument.
 * b logs at FINE and c at SEVERE.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JavaLoggerAdapter extends DebugErrorLogger {
	public Logger logger;

	public JavaLoggerAdapter(String name) {
		logger = Logger.getLogger(name);
	}

	@Override
	public void b(String message) {
		logger.log(Level.FINE, message);
	}

	@Override
	public void c(String message) {
		logger.log(Level.SEVERE, message);
	}
}
