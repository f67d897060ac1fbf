/*
 * Loads a project's details, rent units and resale units from three injected sources and exposes
 * each as a read-only StateFlow of Result. It also fills the project header views, sends share
 * analytics and builds a map intent. Each public fetch method launches a coroutine in
 * viewModelScope that collects the source flow into an inner collector. The collector maps every
 * emission onto the matching private MutableStateFlow. Details start as Loading, while both unit
 * states start as null to mean "not requested". clearUnits sets them back to null, and Empty
 * emissions are ignored, so they leave whatever state was last set.
 */
package com.quasavel.compounds.newProjectDetails.view.viewModel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.compounds.projects2.ProjectDetailsSource
import app.compounds.projects2.RentUnitsSource
import app.compounds.projects2.ResaleUnitsSource
import app.error.Result
import enums.ProjectCount
import app.util.loadUrl
import com.quasavel.android.R
import com.quasavel.compounds.newProjectDetails.data.model.ProjectDetailsDto
import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import com.quasavel.compounds.newProjectDetails.domain.model.Project
import com.google.android.gms.analytics.HitBuilders
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import projects.Project as Project2

@HiltViewModel
class NewProjectDetailsViewModel @Inject constructor(
    private val getProjectDetailsByIdUseCase: ProjectDetailsSource,
    private val getProjectResaleUnitsUseCase: ResaleUnitsSource,
    private val getProjectRentUnitsUseCase: RentUnitsSource
) : ViewModel() {

    // ----------------------------------------
    // States
    // ----------------------------------------
    private val detailsState = MutableStateFlow<Result<ProjectDetailsDto>>(Result.Loading())
    /**
     * Because detailsState starts as Loading, an observer sees a loading state before any fetch
     * has been made.
     */
    val detailsFlow: StateFlow<Result<ProjectDetailsDto>> = detailsState.asStateFlow()

    /**
     * Null means resale units were never requested or were cleared by clearUnits, which is
     * different from Loading.
     */
    private val resaleUnitsState = MutableStateFlow<Result<ProjectUnitsDto>?>(null)
    val resaleUnitsFlow: StateFlow<Result<ProjectUnitsDto>?> = resaleUnitsState.asStateFlow()

    private val rentUnitsState = MutableStateFlow<Result<ProjectUnitsDto>?>(null)
    val rentUnitsFlow: StateFlow<Result<ProjectUnitsDto>?> = rentUnitsState.asStateFlow()

    var project: Project? = null
    val projectLiveData = MutableLiveData<Project2>()
    /** The property type chosen on the details screen, with its units, for the units screen. */
    val unitsData = MutableLiveData<Project2>()
    // ----------------------------------------
    // API Calls
    // ----------------------------------------
    fun getProjectDetailsById(projectId: Int) {
        // Each call starts a separate coroutine, so repeated calls collect at the same time and
        // the latest emission from any of them wins; viewModelScope cancels them when the
        // ViewModel is cleared.
        viewModelScope.launch {
            getProjectDetailsByIdUseCase.fetchDetails(projectId)
                .collect(ProjectDetailsCollector())
        }
    }

    /**
     * Rent units go through ProjectUnitsCollector, which writes only rentUnitsState.
     */
    fun getProjectRentUnitsById(projectId: Int) {
        viewModelScope.launch {
            getProjectRentUnitsUseCase.fetchRentUnits(projectId)
                .collect(ProjectUnitsCollector())
        }
    }

    fun getProjectResaleUnitsById(projectId: Int) {
        viewModelScope.launch {
            getProjectResaleUnitsUseCase.fetchResaleUnits(projectId)
                .collect(ResaleUnitsCollector())
        }
    }

    // ----------------------------------------
    // Public ProjectHeader + Helpers
    // ----------------------------------------

    fun bindProjectHeader(
        logo: String,
        userName: String,
        createAt: String,
        totalProjects: Int,
        context: Context,
        deliveredCount: Int,
        constructionCount: Int,
        inhabitedCount: Int,
        logoImageView: ImageView,
        userDetailsTextView: TextView,
        userNameTextView: TextView,
        deliveredCountTextView: TextView,
        constructionCountTextView: TextView,
        inhabitedCountTextView: TextView,
    ) {
        // The subtitle is the localized "since" text, a space and createAt; buildSubtitle uses it
        // only when createAt is not empty.
        val subtitle =
            "${context.getString(R.string.since)} $createAt"

        // Logo
        loadLogo(logo, logoImageView, context)

        // Titles
        userNameTextView.text = userName
        // This only ever hides the view and never sets it back to visible; its text is still
        // assigned on the next step.
        hideIfEmpty(createAt, totalProjects, userDetailsTextView)

        // Subtitle
        userDetailsTextView.text = buildSubtitle(createAt, totalProjects, context, subtitle)

        // Counts
        setCounts(
            deliveredCountTextView, deliveredCount,
            inhabitedCountTextView, inhabitedCount,
            constructionCountTextView, constructionCount
        )
    }


    /**
     * Sends an event with category Sharing, action Compound Details and the project id as the
     * label through the shared tracker instance.
     */
    fun trackShare(context: Context, projectId: Int) {
        AnalyticsTracker.getInstance(context)
            .tracker
            .send(HitBuilders.EventBuilder()
                .setCategory("Sharing")
                .setAction("Compound Details")
                .setLabel(projectId.toString())
                .build()
            )
    }

    /**
     * Builds a maps query such as q=loc:30.1,31.2 (Title) from the project's location and title,
     * then wraps it in an ACTION_VIEW intent for whatever app handles that URL.
     */
    fun buildMapIntent(project: Project?): Intent {
        val lat = project?.location?.latitude
        val lng = project?.location?.longitude
        val uri =
            Uri.parse("http://maps.google.com/maps?q=loc:$lat,$lng (${project?.title})")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * Resets both unit states to the "not requested" null, so a screen that observes them again
     * does not receive units from an earlier project.
     */
    fun clearUnits() {
        resaleUnitsState.value = null
        rentUnitsState.value = null
    }


    // ----------------------------------------
    // Private Helpers
    // ----------------------------------------
    private fun hideIfEmpty(createAt: String, numberOfProjects: Int, userDetailsText: TextView) {
        // The view is hidden only when there is no creation date and the count equals
        // ProjectCount.ZERO.key; either value alone keeps it shown.
        if (createAt.isEmpty() && numberOfProjects == ProjectCount.ZERO.key) {
            userDetailsText.visibility = View.GONE
        }
    }

    private fun buildSubtitle(
        createAt: String,
        numberOfProjects: Int,
        context: Context,
        subtitle: String
    ): String {
        val count = "$numberOfProjects ${context.getString(R.string.projects)}"

        // With createAt "2019" and 5 projects the result is "<since> 2019, 5 <projects>". With an
        // empty createAt it is only the count, even a zero count. With a date and a zero count it
        // is the subtitle alone.
        return when {
            createAt.isEmpty() -> count
            numberOfProjects != ProjectCount.ZERO.key -> "$subtitle, $count"
            else -> subtitle
        }
    }

    /**
     * An empty logo URL falls back to the local ic_emblem drawable; any other value is handed to
     * the loadUrl extension.
     */
    private fun loadLogo(logo: String, img: ImageView, context: Context) {
        if (logo.isEmpty()) {
            val drawable = context.resources.getDrawable(R.drawable.ic_emblem)
            img.setImageDrawable(drawable)
        } else {
            img.loadUrl(logo)
        }
    }

    private fun setCountText(number: Int, textView: TextView) {
        // A count equal to ProjectCount.ZERO.key is shown as the literal "0"; any other count is
        // shown as its decimal digits.
        if (number != ProjectCount.ZERO.key) {
            textView.text = number.toString()
        } else {
            textView.text = "0"
        }
    }

    /**
     * The arguments come in pairs of a text view and its count, and each pair is written by
     * setCountText.
     */
    private fun setCounts(
        deliveredText: TextView, deliveredCount: Int,
        inhabitedText: TextView, inhabitedCount: Int,
        constructionText: TextView, constructionCount: Int
    ) {
        setCountText(deliveredCount, deliveredText)
        setCountText(inhabitedCount, inhabitedText)
        setCountText(constructionCount, constructionText)
    }
    // ----------------------------------------
    // Collectors
    // ----------------------------------------
    private inner class ProjectDetailsCollector : FlowCollector<Result<ProjectDetailsDto>> {
        /**
         * Empty emissions fall through without a change, so detailsState keeps its previous value.
         */
        override suspend fun emit(value: Result<ProjectDetailsDto>) {
            when (value) {
                is Result.Success -> onDetailsResult(value)
                is Result.Error   -> onDetailsError(value)
                is Result.Loading -> onDetailsLoading()
                is Result.Empty -> {}
            }
        }
    }



    /**
     * The name is generic, but this collector writes rentUnitsState only; the resale flow uses
     * ResaleUnitsCollector.
     */
    private inner class ProjectUnitsCollector : FlowCollector<Result<ProjectUnitsDto>> {
        override suspend fun emit(value: Result<ProjectUnitsDto>) {
            when (value) {
                is Result.Loading -> rentUnitsState.value = Result.Loading()
                is Result.Success -> rentUnitsState.value = Result.Success(value.data)
                is Result.Error   -> rentUnitsState.value = Result.Error(value.message.toString(), statusCode = value.statusCode)
                is Result.Empty -> {}
            }

        }
    }

    /**
     * This is the resale counterpart of ProjectUnitsCollector and hands each case to the
     * emitResale helpers.
     */
    private inner class ResaleUnitsCollector : FlowCollector<Result<ProjectUnitsDto>> {
        override suspend fun emit(value: Result<ProjectUnitsDto>) {
            when (value) {
                is Result.Loading -> emitResaleLoading()
                is Result.Success -> emitResaleSuccess(value)
                is Result.Error   -> emitResaleError(value)
                is Result.Empty -> {}
            }
        }
    }

    private fun onDetailsLoading() {
        detailsState.value = Result.Loading()
    }

    private fun onDetailsError(value: Result.Error<ProjectDetailsDto>) {

        // The error is rebuilt with the message converted by toString, so a null message becomes
        // the text "null", and the status code is kept.
        detailsState.value = Result.Error(value.message.toString(), statusCode =  value.statusCode )
    }

    private fun onDetailsResult(value: Result.Success<ProjectDetailsDto>) {

        // A success without compoundDetails is turned into an Error("Empty object", 500), so
        // observers see Success only when the details object is present.
        val details = value.data?.data?.compoundDetails

        if (details != null) {
            detailsState.value = Result.Success(value.data)
        } else {
            detailsState.value =  Result.Error("Empty object", statusCode = 500)
        }
    }

    private fun emitResaleLoading() {
        resaleUnitsState.value = Result.Loading()
    }

    private fun emitResaleSuccess(value: Result.Success<ProjectUnitsDto>) {
        resaleUnitsState.value = Result.Success(value.data)
    }

    private fun emitResaleError(value: Result.Error<ProjectUnitsDto>) {
        // This mirrors onDetailsError for resale units, keeping the status code and converting the
        // message with toString.
        resaleUnitsState.value = Result.Error(value.message.toString(), statusCode = value.statusCode)
    }


}
