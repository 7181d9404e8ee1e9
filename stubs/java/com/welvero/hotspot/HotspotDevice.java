// Stand-in for a door device's set-up hotspot (the device itself, not available here): listens on a loopback port as
// the device does on its hotspot, takes one "ssid|password" line per connection, keeps the network and answers
// CONFIG_OK (CONFIG_FAIL when the line has no network name).
package com.welvero.hotspot;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class HotspotDevice {
    public volatile String ssid, password;
    private final ServerSocket server;

    private HotspotDevice(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "HotspotDevice");
        thread.setDaemon(true);
        thread.start();
    }

    // port 0 picks a free port
    public static HotspotDevice start(int port) throws IOException {
        return new HotspotDevice(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                 PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
                String line = in.readLine();
                int bar = line == null ? -1 : line.indexOf('|');
                if (bar > 0) {
                    ssid = line.substring(0, bar);
                    password = line.substring(bar + 1);
                }
                out.println(bar > 0 ? "CONFIG_OK" : "CONFIG_FAIL");
            } catch (IOException e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
