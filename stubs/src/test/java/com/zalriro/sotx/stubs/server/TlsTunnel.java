// Part of the test-side replacement of the app's backend: the HTTPS proxy. It answers CONNECT, ends TLS with the
// backend hosts' certificate in stubs/backend-tls.p12 (the tests' JVM trusts it, as a device trusts the real
// one: see surefire's argLine) and hands the plain requests to the BackendServer's HTTP port.
package com.zalriro.sotx.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

class TlsTunnel {

    private static final char[] PASS = "backend".toCharArray();

    private final ServerSocket server;
    private final SSLContext tls;
    private final int httpPort;

    TlsTunnel(int httpPort) throws Exception {
        this.httpPort = httpPort;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/backend-tls.p12"));
        try {
            keys.load(in, PASS);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS);
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "TlsTunnel");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket client = server.accept();
                Thread t = new Thread(() -> tunnel(client), "TlsTunnel-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT host:port, then TLS as that host, then the bytes both ways to the HTTP port. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b; !head.toString("ISO-8859-1").endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
                head.write(b);
            }
            String[] line = head.toString("ISO-8859-1").split("\r\n")[0].split(" ");
            if (line.length < 2 || !"CONNECT".equals(line[0])) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\n\r\n".getBytes("ISO-8859-1"));
                client.close();
                return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
            client.getOutputStream().flush();
            String host = line[1].replaceFirst(":\\d+$", "");
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, host, 443, true);
            secure.setUseClientMode(false);
            secure.startHandshake();
            // Every tunnel ends at this local HTTP port, whatever host and port the CONNECT line
            // named. A standard HTTP CONNECT proxy instead opens its tunnel to the requested
            // target. Here the host name is used only when creating the TLS socket above, and the
            // requested port is dropped.
            Socket plain = new Socket("127.0.0.1", httpPort);
            Thread up = new Thread(() -> pump(secure, plain), "TlsTunnel-up");
            up.setDaemon(true);
            up.start();
            pump(plain, secure);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}
