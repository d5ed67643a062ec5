/*
 * Lifecycle contract with a start call and a matching stop call.
 */
package app.task5;

public interface Startable {
   void start();

   void stop();
}
