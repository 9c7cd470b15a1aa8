package stub.host;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Starts the chat's server for the older screens: Debian's prosody (installed by .ci/run) with the configuration in
 * stubs/prosody, once per JVM, on a free port of 127.0.0.1 with its data in a temporary directory; points the app's
 * chat at it (system properties "lorbelor.xmpp.host"/"lorbelor.xmpp.port", read by chat.service.SmackConnection) and
 * stops it when the JVM exits. The configuration is found under the working directory (or property
 * "lorbelor.xmpp.config").
 */
public final class Xmpp {
    public static final String DOMAIN = "xmpp.chat.example";
    public static final String PASSWORD = "XMPP_PASSWORD_PLACEHOLDER";

    private Xmpp() {
    }

    /** Starts prosody unless it already runs in this JVM; returns its port. */
    public static synchronized int start() {
        String running = System.getProperty("lorbelor.xmpp.port");
        if (running != null && System.getProperty("lorbelor.xmpp.pid") != null && reachable(Integer.parseInt(running))) {
            return Integer.parseInt(running);
        }
        try {
            File config = config();
            Path data = Files.createTempDirectory("lorbelor-xmpp");
            int port = freePort();
            // prosody ends with this JVM even when the JVM is killed: its starter shell stops it when our pipe closes
            ProcessBuilder builder = new ProcessBuilder("sh", "-c", "exec 3<&0; prosody -F --config \"$1\" </dev/null & p=$!; "
                    + "{ read _ <&3; kill $p 2>/dev/null; } & wait $p", "prosody", config.getAbsolutePath());
            builder.environment().put("LORBELOR_XMPP_PORT", String.valueOf(port));
            builder.environment().put("LORBELOR_XMPP_DATA", data.toString());
            builder.redirectErrorStream(true);
            File log = data.resolve("prosody.log").toFile();
            builder.redirectOutput(log);
            Process started = builder.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> stop(started, data)));
            long end = System.currentTimeMillis() + 15_000;
            while (!reachable(port)) {
                if (!started.isAlive() || System.currentTimeMillis() > end) {
                    String output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
                    stop(started, data);
                    throw new IllegalStateException("prosody did not start: " + output);
                }
                Thread.sleep(50);
            }
            System.setProperty("lorbelor.xmpp.host", "127.0.0.1");
            System.setProperty("lorbelor.xmpp.port", String.valueOf(port));
            System.setProperty("lorbelor.xmpp.pid", String.valueOf(started.pid()));
            return port;
        } catch (IOException e) {
            throw new IllegalStateException("prosody could not be started (is Debian's prosody installed?)", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static File config() {
        String given = System.getProperty("lorbelor.xmpp.config");
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File config = new File(dir, "stubs/prosody/prosody.cfg.lua");
            if (config.isFile()) {
                return config;
            }
        }
        throw new IllegalStateException("stubs/prosody/prosody.cfg.lua not found from " + System.getProperty("user.dir"));
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static boolean reachable(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void stop(Process started, Path data) {
        try {
            started.getOutputStream().close();
            if (!started.waitFor(5, TimeUnit.SECONDS)) {
                started.destroy();
            }
        } catch (IOException e) {
            started.destroy();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try (Stream<Path> files = Files.walk(data)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            // left in the temporary directory
        }
    }
}
