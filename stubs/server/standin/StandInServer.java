// Stand-in for the app's own server (BaseApi.DOMAIN, DOMAIN_CALLBACK) and Fuiou's card check, reached as an HTTP proxy.
package standin;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens on 127.0.0.1 and answers requests by their Host: {@code www-1.fuiou.com[:18670]} gets the card check,
 * any other host (app.lender.example, 203.0.113.10:10630, 127.0.0.1) the app server. The app reaches it with the JVM
 * settings {@code http.proxyHost=127.0.0.1}, {@code http.proxyPort=<port>}.
 */
public final class StandInServer {

    private final ServerSocket socket;
    private final ExecutorService pool;
    private final State state = new State();
    private final AppApi app = new AppApi(state);
    private final CardCheck cardCheck = new CardCheck(state);
    /** requests taken and not yet answered */
    private final AtomicInteger inFlight = new AtomicInteger();
    private final Thread acceptor = new Thread(this::accept, "stand-in server accept");

    private StandInServer(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        acceptor.setDaemon(true);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "stand-in server");
            t.setDaemon(true);
            return t;
        });
    }

    /** Starts a server on the given port (0 for a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.acceptor.start();
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Takes no more connections, answers those already taken, then ends. */
    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        try {
            acceptor.join();
            pool.shutdown();
            pool.awaitTermination(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            pool.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    /** The last code the SMS/voice stand-in sent to this mobile, or null. */
    public String lastCode(String mobile) {
        return state.lastCode(mobile);
    }

    /** Makes {@code version} the latest one, with its update flag (1 or 2) and notes ({@code [{"content":"…"}]}). */
    public void publishVersion(String version, int isForceUpdate, String notesJsonArray) {
        state.publishVersion(version, isForceUpdate, notesJsonArray);
    }

    /** The push device token the app last sent for this user's account, or null for an unknown mobile. */
    public String deviceToken(String mobile) {
        return state.deviceTokenOf(mobile);
    }

    /** Moves the server's clock forward by the given days: terms run, later flow rows fall in later months. */
    public void passDays(int days) {
        state.passDays(days);
    }

    /** True while a request is being answered. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                inFlight.incrementAndGet();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket client) {
        try (client) {
            client.setSoTimeout(30_000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            Http.Request request = Http.read(in, out);
            if (request != null) {
                boolean fuiou = request.host.toLowerCase(Locale.ROOT).startsWith("www-1.fuiou.com");
                Http.write(out, fuiou ? cardCheck.handle(request) : app.handle(request));
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("[stand-in server] " + e);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    /** Runs the server on the port given as first argument (default 0) until the process ends. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
