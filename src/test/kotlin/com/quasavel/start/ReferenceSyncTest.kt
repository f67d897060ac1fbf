/*
 * Checks that starting the app fills six reference tables of the vars.db SQLite database from the
 * test server. The services the app queued are run by hand, each table is polled until it holds
 * its seeded number of rows, and then the server's request log must contain each of the six
 * endpoints.
 */
package com.quasavel.start

import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferenceSyncTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    /**
     * Reads the first selected column of every row as a string. If the database file does not
     * exist yet, the result is an empty list, so polling can begin before the sync has created the
     * file.
     */
    private fun rows(table: String, column: String = "*"): List<String> {
        val path = RuntimeEnvironment.getApplication().getDatabasePath("vars.db")
        if (!path.exists()) return emptyList()
        SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT $column FROM $table", null).use { c ->
                val out = ArrayList<String>()
                while (c.moveToNext()) out.add(c.getString(0))
                return out
            }
        }
    }

    @Test
    fun startFillsTheReferenceTablesFromTheServer() {
        // The application's launch broadcast asked for a full sync; the system runs that service.
        Phone.waitFor(500) { false }
        // Each IntentService the app queued during the half-second wait is built and handled here,
        // one after another.
        Phone.runStartedServices()

        // The six requests run side by side, so each table is waited for.
        val expected = mapOf("EstimatesRules" to 2, "Locations" to 6, "PropertySections" to 2, "PRICES" to 4,
            "Settings" to 1, "PropertyTypes" to 4)
        assertTrue(Phone.waitFor { expected.all { (table, count) -> rows(table).size == count } })
        // The rows must match in order as well as in count.
        assertEquals(listOf("Cairo", "New Cairo", "Maadi", "Giza", "Sheikh Zayed", "Alexandria"), rows("Locations", "TITLE"))
        assertEquals(listOf("For sale", "For rent"), rows("PropertySections", "TITLE"))
        val paths = Backend.server.requests().map { it.path }
        for (p in listOf("settings", "location", "property_type", "section", "price_filter", "estimates/rules")) {
            assertTrue(p, "/api/v2/$p" in paths)
        }
    }
}
