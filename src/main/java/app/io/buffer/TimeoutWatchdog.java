/*
 * Reacts to an expired timeout in one of two ways, chosen by the constructor used: closing a
 * Socket or cancelling an okhttp3 connection object. It overrides AccountRepository.timedOut for
 * that reaction, and timeoutException builds the SocketTimeoutException to report.
 */
package app.io.buffer;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class TimeoutWatchdog extends AccountRepository {

    // 0 closes the socket on timeout, 1 cancels the call.
    public final int kind;

    public final Object target;

    public TimeoutWatchdog(Socket socket) {
        this.kind = 0;
        this.target = socket;
    }

    public TimeoutWatchdog(okhttp3.internal.connection.e eVar) {
        this.kind = 1;
        this.target = eVar;
    }

    @Override // app.io.buffer.AccountRepository
    public final void timedOut() {
        switch (this.kind) {
            case 0:
                Socket socket = (Socket) this.target;
                try {
                    socket.close();
                    // The break leaves the switch after a successful close, so the socket branch
                    // never falls into the cancel branch.
                    break;
                } catch (AssertionError e) {
                    // An AssertionError is rethrown unless ErrorChecker classifies it as the
                    // Android getsockname error, which is only logged.
                    if (!ErrorChecker.isAndroidGetsocknameError(e)) {
                        throw e;
                    }
                    TimeoutLog.log.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
                    return;
                } catch (Exception e2) {
                    // Any other failure to close is logged at WARNING and swallowed.
                    TimeoutLog.log.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
                    return;
                }
            default:
                ((okhttp3.internal.connection.e) this.target).cancel();
                break;
        }
    }

    public IOException timeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A cause is attached only when one is given, so a null argument still yields a usable
        // exception.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }
}
