/*
 * Gson type token that lets Gson decode JSON into a list of CompoundSearchModel.
 */
package com.quasavel.projects.projects

import com.quasavel.projects.filter.models.CompoundSearchModel
import com.google.gson.reflect.TypeToken

class ProjectsFilterListType internal constructor() : TypeToken<ArrayList<CompoundSearchModel>>()
