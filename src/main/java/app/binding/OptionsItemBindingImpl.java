/*
 * Concrete binding for an options item. mapBindings fills a four-slot array with the root
 * ConstraintLayout and three tagged children, the private constructor reorders them into
 * OptionsItemBinding, and invalidateAll requests the first rebind. No variables are bound, so
 * executeBindings only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quasavel.android.R;

public class OptionsItemBindingImpl extends OptionsItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    // The title is slot 1, the subtitle slot 2 and the RecyclerView slot 3, with slot 0 left for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.optionItemTitleTextView, 1);
    sViewsWithIds.put(R.id.optionItemSubTitleTextView, 2);
    sViewsWithIds.put(R.id.optionsItemsRecyclerView, 3);
  }

  public OptionsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private OptionsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Slots 2, 1 and 3 become subtitle, title and RecyclerView to match the superclass parameter
    // order.
    super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (RecyclerView) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  protected void executeBindings() {
    synchronized(this) {
          mDirtyFlags = 0L;
        }
  }

  /**
   * Reads the flag under the same lock that executeBindings and invalidateAll use to write it.
   */
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
            return true;
          }
        }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 1L;
        }
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
