package com.alravik.android.news

import java.io.File
import java.net.ServerSocket

/**
 * Runs stubs/server/StubServer.java (-Dserver.data picks another data folder) until the JVM ends: the tests
 * share one server, since a stopped one may still answer for a moment after it is told to stop. A test may ask
 * for another data folder: this JVM's server is started again on it (and on the default one when the next test asks).
 */
object StubServerProcess {
    const val PORT = 8089
    private var own: Process? = null
    private var served: String? = null

    fun start(data: String = System.getProperty("server.data") ?: "stubs/server/data"): Process {
        if (own?.isAlive == true && data == served) return Shared
        own?.run { destroy(); waitFor() }
        if (own == null && System.getProperty("server.data") == null && data == "stubs/server/data" && answering()) return Shared
        waitForFreePort()
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/server/StubServer.java", "--port", "$PORT", "--data", data)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader()
        val line = output.readLine()
        println(line)
        check(line != null && "listening" in line) { "stub server did not start" }
        Thread { output.lineSequence().forEach { println("server: $it") } }.apply { isDaemon = true }.start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        own = process
        served = data
        return Shared
    }

    /** A server on this machine already serves the default data, or this JVM's own: use it, and leave it running. */
    private fun answering() = try {
        java.net.Socket("127.0.0.1", PORT).close(); true
    } catch (none: java.io.IOException) {
        false
    }

    private object Shared : Process() {
        override fun getOutputStream() = java.io.OutputStream.nullOutputStream()
        override fun getInputStream() = java.io.InputStream.nullInputStream()
        override fun getErrorStream() = java.io.InputStream.nullInputStream()
        override fun waitFor() = 0
        override fun exitValue() = 0
        override fun destroy() {}
    }

    /** Another build on this machine may be running its server: wait until the port is free. */
    private fun waitForFreePort() {
        repeat(600) {
            try {
                ServerSocket(PORT).close(); return
            } catch (busy: java.io.IOException) {
                Thread.sleep(1000)
            }
        }
    }
}
