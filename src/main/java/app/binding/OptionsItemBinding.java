/*
 * Abstract data-binding holder for an options item, with final references to a title, a subtitle
 * and a RecyclerView of option entries, all supplied by the concrete subclass through the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OptionsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView optionItemSubTitleTextView;

  @NonNull
  public final TextView optionItemTitleTextView;

  @NonNull
  public final RecyclerView optionsItemsRecyclerView;

  /**
   * The subtitle parameter comes before the title, and the subclass must match this order when it
   * reorders its binding slots.
   */
  protected OptionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView optionItemSubTitleTextView, TextView optionItemTitleTextView,
      RecyclerView optionsItemsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionItemSubTitleTextView = optionItemSubTitleTextView;
    this.optionItemTitleTextView = optionItemTitleTextView;
    this.optionsItemsRecyclerView = optionsItemsRecyclerView;
  }

}
