package adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.quasavel.valuationNew.createValuation.data.model.Rule

/**
 * A spinner's options: each rule shown by its title; the position picks the rule.
 */
class RuleSpinnerAdapter(context: Context, private val rules: ArrayList<Rule>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, rules.map { it.title }) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    fun getRule(position: Int): Rule = rules[position]
}
