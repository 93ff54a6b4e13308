/*
 * Connects a local socket to the "perfsdkmon" address on first use, then runs two threads around
 * it. A HandlerThread queues outgoing command strings and writes them in order, while a plain
 * receiver thread reads the socket, parses what it gets as JSON and logs it. ensureInit must run
 * before handleCmd, because sendHandler is lateinit and unset until then. release closes the
 * streams and socket and installs a fresh LocalSocket, so a later ensureInit can connect again.
 */
package com.bytedance.ttgame.channel

import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import org.json.JSONObject

object VivoPerformHandler {

    private const val VIVO_SERVER = "perfsdkmon"

    lateinit var sendHandler: SendHandler
    var send = LocalSocket()

    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null

    private var inited = false

    fun ensureInit() {
        if (inited) return
        // If connect throws, the exception leaves ensureInit before inited is set, so the next
        // call retries the whole setup.
        send.connect(LocalSocketAddress(VIVO_SERVER))
        val sendThread = HandlerThread("vivo_perf")
        sendThread.start()
        sendHandler = SendHandler(sendThread.looper)

        // start recv
        val r = Thread(Runnable { accept() }, "vivo_perf_receiver")
        r.start()

        inited = true
    }

    internal fun accept() {
        try {
            inputStream = send.inputStream
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(502)
            var r: Int
            // Each chunk read is decoded and parsed at once and the buffer is then reset, so
            // chunks are not joined. A parse error or socket failure ends the loop through the
            // catch below.
            while (inputStream!!.read(buffer).also { r = it } != -1) {
                outputStream.write(buffer, 0, r)
                val result = String(outputStream.toByteArray(), Charsets.UTF_8)
                outputStream.reset()
                val jsonObjectRecv = JSONObject(result)
                handleAcceptMessage(jsonObjectRecv)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleAcceptMessage(jsonObject: JSONObject) {
        Log.d("gsdk_vv", "vivo_perf handleAcceptMessage: $jsonObject")
    }

    fun handleCmd(actionContent: String) {
        // The message's what value is 0, and handleMessage ignores it, so only obj, the command
        // string, matters.
        sendHandler.sendMessage(sendHandler.obtainMessage(0, actionContent))
    }

    private fun handleSend(jsout: String) {
        try {
            // The stream is stored in the field on every send so that release can close it.
            outputStream = send.outputStream
            if (outputStream != null) {
                outputStream!!.write(jsout.toByteArray(Charsets.UTF_8))
                outputStream!!.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        if (inited) {
            inited = false
            try {
                inputStream?.close()
                outputStream?.close()
                send.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A fresh, unconnected socket replaces the closed one so ensureInit can connect it
            // after inited was reset.
            send = LocalSocket()
        }
    }

    class SendHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            handleSend(msg.obj as String)
        }
    }
}
