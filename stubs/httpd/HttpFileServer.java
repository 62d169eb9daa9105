/*
 * Stand-in for the web server that URL naming (com.valrovio.vbroker.URLNaming.ResolverImpl) talks to;
 * the web server is not part of the project. It serves GET and stores PUT of files under one folder,
 * listens on loopback only, and answers as an HTTP/1.0 server, reading and writing the few lines
 * itself: ResolverImpl's PUT is an HTTP/1.0 request.
 *
 * Start: java -cp target/classes httpd.HttpFileServer <port> [folder]   (folder defaults to ".")
 */
package httpd;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class HttpFileServer extends Thread {

    private final ServerSocket _socket;
    private final File _root;

    /**
     * Listens on the loopback address at port (0 picks a free one); files live under root.
     */
    public HttpFileServer(int port, File root) throws IOException {
        super("HttpFileServer");
        _socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        _root = root.getCanonicalFile();
        setDaemon(true);
    }

    public int port() {
        return _socket.getLocalPort();
    }

    public void close() throws IOException {
        _socket.close();
    }

    public void run() {
        while (!_socket.isClosed()) {
            try (Socket s = _socket.accept()) {
                serve(s);
            } catch (IOException e) {
                // a failed exchange ends that connection only
            }
        }
    }

    private void serve(Socket s) throws IOException {
        InputStream in = new BufferedInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        String[] request = readLine(in).split(" ");
        int length = -1;
        for (String h = readLine(in); h.length() > 0; h = readLine(in)) {
            if (h.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                length = Integer.parseInt(h.substring(15).trim());
            }
        }
        if (request.length < 2) {
            reply(out, "400 Bad Request", null);
            return;
        }
        File file = new File(_root, request[1].replace('/', File.separatorChar)).getCanonicalFile();
        if (!file.getPath().startsWith(_root.getPath() + File.separator)) {
            reply(out, "403 Forbidden", null);
        } else if (request[0].equals("GET")) {
            if (!file.isFile()) {
                reply(out, "404 Not Found", null);
                return;
            }
            try (InputStream f = new FileInputStream(file)) {
                reply(out, "200 OK", f.readAllBytes());
            }
        } else if (request[0].equals("PUT")) {
            if (length < 0) {
                reply(out, "411 Length Required", null);
                return;
            }
            byte[] body = in.readNBytes(length);
            boolean existed = file.isFile();
            file.getParentFile().mkdirs();
            try (OutputStream f = new FileOutputStream(file)) {
                f.write(body);
            }
            reply(out, existed ? "200 OK" : "201 Created", null);
        } else {
            reply(out, "501 Not Implemented", null);
        }
    }

    private static void reply(OutputStream out, String status, byte[] body) throws IOException {
        int length = body == null ? 0 : body.length;
        out.write(("HTTP/1.0 " + status + "\r\nContent-Length: " + length + "\r\n\r\n")
                  .getBytes("ISO-8859-1"));
        if (body != null) {
            out.write(body);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed in the header");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java httpd.HttpFileServer <port> [folder]");
            System.exit(1);
        }
        HttpFileServer server = new HttpFileServer(Integer.parseInt(args[0]),
                                                   new File(args.length > 1 ? args[1] : "."));
        System.out.println("serving " + server._root + " on http://localhost:" + server.port() + "/");
        server.run();
    }
}
