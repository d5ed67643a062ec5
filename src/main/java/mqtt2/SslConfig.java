/*
 * Supplies the host name used to set up an SSL connection.
 */
package mqtt2;

public interface SslConfig {

    String getSslHost();
}
