package com.alravik.android.news

import java.io.File
import java.net.ServerSocket

/** Runs stubs/server/StubServer.java (-Dserver.data picks another data folder) until destroyed. */
object StubServerProcess {
    const val PORT = 8089

    fun start(): Process {
        waitForFreePort()
        val java = File(System.getProperty("java.home"), "bin/java").path
        val data = System.getProperty("server.data") ?: "stubs/server/data"
        val process = ProcessBuilder(java, "stubs/server/StubServer.java", "--port", "$PORT", "--data", data)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader()
        val line = output.readLine()
        println(line)
        check(line != null && "listening" in line) { "stub server did not start" }
        Thread { output.lineSequence().forEach { println("server: $it") } }.apply { isDaemon = true }.start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        return process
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
