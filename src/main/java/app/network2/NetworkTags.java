/*
 * Holds shared loggers for the network-rest and ua tags.
 */
package app.network2;

import logging.Logger;

public interface NetworkTags {
	Logger restTag = Logger.forTag("network-rest");
	Logger uaTag = Logger.forTag("ua");
}
