/*
 * Starts mosquitto on a loopback port picked by binding port 0, with a temporary config; start()
 * polls by connecting every 50 ms for up to 10 s, and stop() ends it and deletes the config.
 */
package cloudstub;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Debian's mosquitto MQTT broker (/usr/sbin/mosquitto, installed by .ci/run) started on a free
 * loopback port, anonymous clients allowed, for the tests and the start. getUri() gives
 * "tcp://127.0.0.1:PORT".
 */
public final class MosquittoBroker {
    private final Process process;
    private final int port;
    private final File config;

    private MosquittoBroker(Process process, int port, File config) {
        this.process = process;
        this.port = port;
        this.config = config;
    }

    public static MosquittoBroker start() throws IOException, InterruptedException {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        File config = File.createTempFile("mosquitto", ".conf");
        Files.write(config.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\n")
                .getBytes(StandardCharsets.UTF_8));
        String exe = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        Process process = new ProcessBuilder(exe, "-c", config.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                break;
            } catch (IOException notYet) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    process.destroyForcibly();
                    throw new IOException("mosquitto did not start on port " + port);
                }
                Thread.sleep(50);
            }
        }
        return new MosquittoBroker(process, port, config);
    }

    public String getUri() {
        return "tcp://127.0.0.1:" + port;
    }

    public void stop() {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        config.delete();
    }
}
