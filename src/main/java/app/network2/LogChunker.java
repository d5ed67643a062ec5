/*
 * Writes text to the network logger, halving it recursively until every piece is at most 2000
 * characters.
 */
package app.network2;

import logging.Logger;

public final class LogChunker {
	public static final Logger logger = Logger.forTag("network");

	public static void logChunked(String logContent) {
		if (logContent.length() > 2000) {
			logChunked(logContent.substring(0, logContent.length() / 2));
			logChunked(logContent.substring(logContent.length() / 2));
		} else {
			logger.info(logContent);
		}
	}
}
