/*
 * Holds shared Logger constants looked up by tag when the interface is first initialized; the
 * helper methods call Logger.forTag for extra tags and discard those loggers.
 */
package app.log2;

import logging.Logger;

public interface LogCategories {
	Logger taskLog = createTaskLog();
	Logger utilLog = Logger.forTag("util");
	Logger networkLog = Logger.forTag("network");
	Logger frameworkLog = Logger.forTag("framework");
	Logger lcJsonLog = Logger.forTag("lcJson");
	/**
	 * Always true; it exists only so initParseLogs runs while the interface fields are
	 * initialized.
	 */
	boolean parseLogsReady = initParseLogs();

	// Registers the "stl" category before the "task" one
	static Logger createTaskLog() {
		Logger.forTag("stl");
		return Logger.forTag("task");
	}

	static boolean initParseLogs() {
		Logger.forTag("network");
		Logger.forTag("parse");
		return true;
	}
}
