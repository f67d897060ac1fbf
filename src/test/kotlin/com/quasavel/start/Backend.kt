package com.quasavel.start

import stubserver.StubServer

/**
 * The backend stand-in for a test class: started on 127.0.0.1 before the app is created, and the
 * app's server setting pointed at it.
 */
object Backend {
    lateinit var server: StubServer

    fun start() {
        Phone.retrofitAsOnAPhone()
        // A fresh server for each test class (each runs in a JVM of its own).
        server = StubServer.start("stubs/server/seed.json", 0)
        System.setProperty("quasavel.server", server.baseUrl())
    }

    fun stop() {
        server.stop()
        System.clearProperty("quasavel.server")
    }
}
