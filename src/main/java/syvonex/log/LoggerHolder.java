/*
 * Hands out one shared Logger, which is created on the first getLogger call and reused by every
 * later call.
 */
package syvonex.log;

/**
 * Class-loader based Singleton pattern
 * 
 */
public final class LoggerHolder {

	private static final LoggerHolder INSTANCE = new LoggerHolder();
	private Logger logger;

	private LoggerHolder() {
	}
	
	public final static Logger getLogger() {
		if (INSTANCE.logger == null) {
			INSTANCE.logger = new Logger();
		}
		return INSTANCE.logger;
	}

}
