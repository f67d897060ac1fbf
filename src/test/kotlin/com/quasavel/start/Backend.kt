package com.quasavel.start

import stubserver.StubServer

/**
 * The backend stand-in for a test class: started on 127.0.0.1 before the app is created, and the
 * app's server setting pointed at it.
 */
object Backend {
    lateinit var server: StubServer
    private var port = 0

    fun start() {
        Phone.retrofitAsOnAPhone()
        // The synced-tables database is held in a static of the app, and the view models' factory
        // in a static of the library, with the application it was made for: each test class's app
        // gets its own, as each process on a phone does.
        Class.forName("app.sync.SyncTask\$VarsDatabase").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        forgetViewModelFactory()
        // A fresh server for each test class, always on the port of the first: the app's singletons
        // (such as the activity counters' clients) keep the address they were made with.
        server = StubServer.start("stubs/server/seed.json", port)
        port = server.port()
        System.setProperty("quasavel.server", server.baseUrl())
    }

    fun forgetViewModelFactory() =
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)

    fun stop() {
        server.stop()
        System.clearProperty("quasavel.server")
    }
}
