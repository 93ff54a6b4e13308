package com.bytedance.common.wschannel.model;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the maker's long connection (push channel): one message, under the obfuscated
 * getter names the code calls (e service, f method, g headers, i payload encoding, j payload type,
 * k payload, c sequence id, d log id), built with WsChannelMsg.a_2.
 */
public class WsChannelMsg {
    private final int channelId;
    private final ComponentName component;
    private final int service;
    private final int method;
    private final String payloadEncoding;
    private final String payloadType;
    private final byte[] payload;
    private final List<MsgHeader> headers;
    private final long seqId;
    private final long logId;

    private WsChannelMsg(a_2 builder) {
        channelId = builder.channelId;
        component = builder.component;
        service = builder.service;
        method = builder.method;
        payloadEncoding = builder.payloadEncoding;
        payloadType = builder.payloadType;
        payload = builder.payload;
        headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        seqId = builder.seqId;
        logId = builder.logId;
    }

    public long c() {
        return seqId;
    }

    public long d() {
        return logId;
    }

    public int e() {
        return service;
    }

    public int f() {
        return method;
    }

    public List<MsgHeader> g() {
        return headers;
    }

    public String i() {
        return payloadEncoding;
    }

    public String j() {
        return payloadType;
    }

    public byte[] k() {
        return payload;
    }

    @Override
    public String toString() {
        return "WsChannelMsg{channel=" + channelId + ", component=" + component + ", service=" + service
                + ", method=" + method + ", seqId=" + seqId + ", logId=" + logId + ", headers=" + headers
                + ", payloadType=" + payloadType + ", payloadEncoding=" + payloadEncoding
                + ", payload=" + (payload == null ? 0 : payload.length) + " bytes}";
    }

    /** One name/value header: a() the name, b() the value. */
    public static class MsgHeader {
        private final String key;
        private final String value;

        public MsgHeader(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String a() {
            return key;
        }

        public String b() {
            return value;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /** Builds a message: a(channelId) starts one, a() builds it; each gets the next sequence id. */
    public static class a_2 {
        private static final AtomicLong SEQUENCE = new AtomicLong();
        private final int channelId;
        private ComponentName component;
        private int service;
        private int method;
        private String payloadEncoding;
        private String payloadType;
        private byte[] payload = new byte[0];
        private final List<MsgHeader> headers = new ArrayList<>();
        private final long seqId = SEQUENCE.incrementAndGet();
        private final long logId = System.currentTimeMillis();

        private a_2(int channelId) {
            this.channelId = channelId;
        }

        public static a_2 a(int channelId) {
            return new a_2(channelId);
        }

        /** The app component that sends, so replies find it. */
        public a_2 a(ComponentName component) {
            this.component = component;
            return this;
        }

        /** The server service the message is for. */
        public a_2 b(int service) {
            this.service = service;
            return this;
        }

        /** The service's method. */
        public a_2 c(int method) {
            this.method = method;
            return this;
        }

        public a_2 b(String payloadEncoding) {
            this.payloadEncoding = payloadEncoding;
            return this;
        }

        public a_2 a(String payloadType) {
            this.payloadType = payloadType;
            return this;
        }

        public a_2 a(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public a_2 a(String key, String value) {
            headers.add(new MsgHeader(key, value));
            return this;
        }

        public WsChannelMsg a() {
            return new WsChannelMsg(this);
        }
    }
}
