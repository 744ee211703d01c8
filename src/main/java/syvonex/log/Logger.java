/*
 * Writes the tag and message to standard output; info and debug use the same format, with no level
 * filtering.
 */
package syvonex.log;

/**
 * A minimal console logger.
 * 
 */
public final class Logger {

	public static void logInfo(String tag, String message) {
		print(tag, message);
	}

	public static void logDebug(String tag, String message) {
		print(tag, message);

	}

	private static void print(String tag, String message) {
		System.out.format("%1s:%2s\n", tag, message);
	}

}
