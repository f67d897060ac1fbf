/*
 * Lists problem options as checkboxes and passes the id of an option to the supplied callback
 * whenever its checked state changes. The adapter holds the list passed in by reference, and
 * addProblems can extend it.
 */
package details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import app.models.Children as Child
import views.ViewIds

class ProblemsAdapter(problemsOptionsList: ArrayList<Child>,
                      onSelectionSelected: (Int) -> Unit)
    : RecyclerView.Adapter<ProblemsAdapter.ProblemViewHolder>() {

    private val problems: ArrayList<Child> = problemsOptionsList
    private val selectionListener = onSelectionSelected

  /**
   * Appends to the held list and ignores null; it makes no notify call on the adapter itself.
   */
  fun addProblems(list:ArrayList<Child>?)
    {
        if(list != null) {
            problems.addAll(list)
        }
    }

    class ProblemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: Child,
                 onSelectionSelected: (Int) -> Unit) {

            itemView.findViewById<CheckBox>(ViewIds.problemOptionCheckBox).text = model.label

            // The callback receives only the id, so checking and unchecking the same option both
            // send the same value, and the receiver has to track the state itself.
            itemView.findViewById<CheckBox>(ViewIds.problemOptionCheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
                onSelectionSelected.invoke(model.id)

            }
        }
    }

    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        val problems = problems[position]
        holder.bind(problems, selectionListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProblemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_problems_options, parent, false)
        return ProblemViewHolder(itemView)
    }

    override fun getItemCount() = problems.size

}
