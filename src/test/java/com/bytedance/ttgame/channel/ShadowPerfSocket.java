/*
 * Robolectric shadow for LocalSocket. connect stores the endpoint in a static field and refuses a
 * second connect on the same instance. Every write goes to one static buffer shared by all
 * instances, and each getInputStream returns a fresh stream holding one reply, {"result":0}. The
 * static fields outlive each socket, which is how ChannelTest sees the bytes from two connections
 * in a single buffer.
 */
package com.bytedance.ttgame.channel;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Test stand-in for the phone's perf daemon behind the local socket, which Robolectric cannot
 * open: keeps the address and the bytes sent, and replies once.
 */
@Implements(LocalSocket.class)
public class ShadowPerfSocket {
    /**
     * Each connect overwrites this field, so it holds the endpoint of the latest connection.
     */
    static LocalSocketAddress address;
    static final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    /**
     * The flag is per instance, so a new socket may connect again while the old one cannot.
     */
    private boolean connected;

    /** As on the phone, a socket connects once. */
    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        if (connected) {
            throw new IOException("already connected");
        }
        connected = true;
        address = endpoint;
    }

    @Implementation
    protected OutputStream getOutputStream() {
        // The same shared buffer is returned on every call, so writes from all sockets land in one
        // place.
        return sent;
    }

    @Implementation
    protected InputStream getInputStream() {
        // A new stream is built on each call, so every read starts at the beginning of the reply.
        return new ByteArrayInputStream("{\"result\":0}".getBytes(StandardCharsets.UTF_8));
    }
}
