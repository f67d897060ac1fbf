/*
 * Holds a language string and a private choices list, both initially empty.
 */
package locale

import vi.y_2

class LanguageState {
    var language: String = ""
    private var choices: ArrayList<y_2.c_2> = ArrayList()
}
