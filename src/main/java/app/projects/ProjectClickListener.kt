/*
 * Lists the callbacks ProjectsAdapter fires when a project card, its action text or its WhatsApp
 * text is tapped.
 */
package app.projects

import app.compound.CompoundSearchQuery

interface ProjectClickListener {
    fun onProjectOpened(id: Int, title: String)

    fun onProjectAction(model: CompoundSearchQuery.CompoundItem)

    fun onProjectClicked(model: CompoundSearchQuery.CompoundItem)
}
