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
        server = StubServer.start("stubs/server/seed.json")
        System.setProperty("quasavel.server", server.baseUrl())
    }

    fun stop() {
        server.stop()
        System.clearProperty("quasavel.server")
    }
}
