/*
 * Gson type token that lets Gson decode JSON into a string-to-string HashMap.
 */
package com.quasavel.projects.projects

import com.google.gson.reflect.TypeToken

class ProjectsHashMapType internal constructor() : TypeToken<java.util.HashMap<String, String>>()
