/*
 * Shows compound search results in a RecyclerView, with one item_new_projects card per
 * CompoundItem. The adapter keeps a mutable list that callers extend with addProjects or empty
 * with clear. Neither call notifies the RecyclerView, so refreshing the display is left to the
 * caller. onBindViewHolder passes each item and the shared ProjectClickListener to
 * ProjectViewHolder.bind, which fills every view from the model and sets click handlers that
 * forward taps to that listener.
 */
package app.projects

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.compound.CompoundSearchQuery
import app.compound.filter.LocaleCode
import app.listing7.PromotionType
import app.util.formatInteger
import app.util.loadImage
import app.util.loadUrl
import app.views.ViewIds
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The ArrayList passed in is kept by reference and mutated in place, so the caller's list sees
 * every add and clear.
 */
class ProjectsAdapter(
    private val projectsList: ArrayList<CompoundSearchQuery.CompoundItem>,
    private var itemViewClickListener: ProjectClickListener
) : RecyclerView.Adapter<ProjectsAdapter.ProjectViewHolder>() {

    /**
     * A null list is ignored. Otherwise items are appended in order, and duplicates are kept.
     */
    fun addProjects(list: ArrayList<CompoundSearchQuery.CompoundItem>?) {
        list?.let { projectsList.addAll(it) }
    }

    fun clear() = projectsList.clear()

    class ProjectViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // This stays 0, so bindPrice effectively compares the minimum price against zero.
        private var lastId = 0L

        private fun bindDetails(model: CompoundSearchQuery.CompoundItem) {

            val languageId = UserPreferences.getInstance().getLanguageId(itemView.context)
            // A language id of 10 selects the AR key and any other id selects EN. The key is used
            // only to choose the location translation in bindHeader.
            val languageCode = if(languageId == 10) LocaleCode.AR.key else LocaleCode.EN.key
            val thumb = model.mainPhoto?.thumbnails?.thumb
            val logo = model.logo

            bindHeader(thumb, model.title, languageCode, model)
            bindPrice(itemView.context, model)
            // A null photosCount leaves unitsCountTextView untouched, so whatever text it already
            // holds remains.
            model.photosCount?.let { bindUnitsCount(it) }
            bindLogo(logo)
        }

        // Null hides the featured label outright. Any other value goes through bindFeaturedLabel's
        // name checks.
        private fun bindBadge(promotionType: PromotionType?) {
            if(promotionType == null) itemView.findViewById<AppCompatTextView>(ViewIds.featuredLabelTextView)?.visibility = View.GONE
            else bindFeaturedLabel(promotionType)
        }

        private fun bindPostedDate(publishedAt: String?) {
            // The pattern expects a numeric zone offset such as +0000 after the seconds. parse
            // throws ParseException on text that does not match, and nothing here catches it.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            val date = publishedAt?.let { sdf.parse(it) }
            // A missing publishedAt hides the new label. A parsed date shows it only when isRecent
            // holds.
            if(publishedAt == null) itemView.findViewById<AppCompatTextView>(ViewIds.newLabelTextView)
                .visibility = View.GONE
            else if(date != null) {
                if(isRecent(date)) itemView.findViewById<AppCompatTextView>(ViewIds.newLabelTextView).visibility =
                    View.VISIBLE
                else itemView.findViewById<AppCompatTextView>(ViewIds.newLabelTextView).visibility = View.GONE
            }
        }

        private fun bindLogo(logo: String?) {
            // A null or empty logo falls back to the ic_emblem drawable. Otherwise the image is
            // loaded from the logo string as a URL.
            if(logo == null || logo.isEmpty()) {
                val mLogo = itemView.context.resources.getDrawable(R.drawable.ic_emblem)
                itemView.findViewById<CircleImageView>(ViewIds.logoImageView).setImageDrawable(mLogo)
            } else itemView.findViewById<CircleImageView>(ViewIds.logoImageView).loadUrl(logo)
        }

        // True when the date lies within the last three days
        private fun isRecent(date: Date): Boolean {
            val maxTime = Calendar.getInstance()
            // The cutoff is now minus three days, and after is strict. Something published two
            // days ago counts as recent, while something published four days ago does not.
            maxTime.add(Calendar.DAY_OF_YEAR, -3)
            return date.after(maxTime.time)
        }

        private fun bindVirtualTour(model: CompoundSearchQuery.CompoundItem) {
            // Only null hides the WhatsApp text and divider. An empty number string still shows
            // them.
            if(model.whatsAppNumber != null) {
                itemView.findViewById<TextView>(ViewIds.whatsAppTextView).visibility = View.VISIBLE
                itemView.findViewById<View>(ViewIds.whatsAppDivider).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(ViewIds.whatsAppTextView).visibility = View.GONE
                itemView.findViewById<View>(ViewIds.whatsAppDivider).visibility = View.GONE
            }
        }

        private fun bindProjectCount(count: Int?) {
            // A null count leaves the text unchanged. For a count of 5 the text is "5 <projects>
            // <on_quasavel> " with a trailing space.
            count?.let {
                val projects = itemView.context?.getString(R.string.projects)
                val quasavel = itemView.context?.getString(R.string.on_quasavel)
                itemView.findViewById<TextView>(ViewIds.projectsCountTextView).text = "$it $projects $quasavel "
            }
        }

        private fun bindPrice(context: Context, model: CompoundSearchQuery.CompoundItem) {
            // A missing compoundField or minPrice counts as 0. A minPrice of 250000 shows
            // starts_with, the formatted number and the currency unit, while 0 or any negative
            // value shows call_for_price instead.
            val price = model.compoundField?.minPrice ?: 0
            val priceText = if(price > lastId) context.getString(R.string.starts_with) + " " +
                    model.compoundField?.minPrice?.formatInteger() + " " +
                    UserPreferences.getInstance().getCurrencyUnit(context)
            else context.resources.getString(R.string.call_for_price)

            itemView.findViewById<TextView>(ViewIds.priceTextView).text = priceText
        }

        private fun bindUnitsCount(count: Int) {
            itemView.findViewById<AppCompatTextView>(ViewIds.unitsCountTextView).text = count.toString()
        }

        private fun bindHeader(
            imageUrl: String?, title: String?, locale: String,
            model: CompoundSearchQuery.CompoundItem
        ) {

            val locations = model.compoundLocation?.title
            itemView.findViewById<AppCompatImageView>(ViewIds.projectImageImageView).loadImage(imageUrl)
            // Clips the image to the view's outline, so the picture follows the shape of its
            // background.
            itemView.findViewById<AppCompatImageView>(ViewIds.projectImageImageView).clipToOutline = true
            itemView.findViewById<TextView>(ViewIds.titleTextView).text = title
            // Picks the first location translation whose locale equals the chosen key. If none
            // matches, or there is no location, the text is set to null.
            itemView.findViewById<TextView>(ViewIds.locationTextView).text = locations?.firstOrNull { it.locale == locale }
                ?.translation
        }

        private fun bindClickListeners(
            model: CompoundSearchQuery.CompoundItem,
            itemViewClickListener: ProjectClickListener
        ) {
            itemView.findViewById<CardView>(ViewIds.projectCardView).setOnClickListener {
                // The card tap reaches onProjectOpened only when both id and title are non-null.
                // Otherwise the tap does nothing.
                model.id?.let { id ->
                    model.title?.let { title ->
                        itemViewClickListener.onProjectOpened(
                            id,
                            title
                        )
                    }
                }
            }

            // The action and WhatsApp taps pass the whole model, with no null checks, to
            // onProjectAction and onProjectClicked respectively.
            itemView.findViewById<TextView>(ViewIds.actionTextView).setOnClickListener {
                itemViewClickListener.onProjectAction(
                    model
                )
            }
            itemView.findViewById<TextView>(ViewIds.whatsAppTextView).setOnClickListener {
                itemViewClickListener.onProjectClicked(
                    model
                )
            }
        }

        private fun bindFeaturedLabel(f: PromotionType?) {
            val context = this.itemView.context
            // The label is first made visible so that a recycled view hidden by an earlier item
            // can show again. The checks below then hide it or set its text.
            itemView.findViewById<AppCompatTextView>(ViewIds.featuredLabelTextView)?.visibility = View.VISIBLE
            if(f == null || f.name == "NOT_FEATURED") itemView.findViewById<AppCompatTextView>(ViewIds.featuredLabelTextView).visibility =
                View.GONE
            else if(f.name == "SOLD_BY_OWNER_SPONSORED" || f.name == "SOLD_BY_OWNER")
                itemView.findViewById<AppCompatTextView>(ViewIds.featuredLabelTextView).text =
                    context.getString(R.string.direct_from_owner)
            else itemView.findViewById<AppCompatTextView>(ViewIds.featuredLabelTextView).text = f.name
        }

        private fun bindSubtitle(model: CompoundSearchQuery.CompoundItem) {
            itemView.findViewById<TextView>(ViewIds.developerNameTextView).text = model.compoundField?.developerName
        }

        // Runs on every (re)bind, so each view and every click handler is reset for the new model.
        // bindBadge runs after bindPostedDate, and the two write to different labels.
        fun bind(model: CompoundSearchQuery.CompoundItem, itemViewClickListener: ProjectClickListener) {
            bindProjectCount(model.compoundField?.numberOfProjects)
            bindDetails(model)
            bindSubtitle(model)
            bindClickListeners(model, itemViewClickListener)
            bindPostedDate(model.publishedAt)
            bindBadge(model.featuredType)
            bindVirtualTour(model)
        }
    }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        val project = projectsList[position]
        holder.bind(project, itemViewClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        // The parent supplies layout parameters, and attachToRoot is false because RecyclerView
        // attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_new_projects, parent, false)
        return ProjectViewHolder(view)
    }

    /**
     * The count follows projectsList directly, so it changes as soon as addProjects or clear runs.
     */
    override fun getItemCount() = projectsList.size
}
