/*
 * Concrete binding for account_item. The public constructor has mapBindings collect the root and
 * four tagged child views into a five-slot array, the private constructor passes them to
 * AccountItemBinding in its parameter order, and invalidateAll then schedules the first rebind. A
 * DrawerMenuItem reaches mViewModel only through setVariable with id 1 or through setViewModel.
 * executeBindings writes nothing to the views and only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.menu.DrawerMenuItem;
import com.quasavel.android.R;

public class AccountItemBindingImpl extends AccountItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 2, and
   * hasPendingBindings reports true while it is non-zero.
   */
  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, leaving slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sectionIconImageView, 1);
    sViewsWithIds.put(R.id.titleTextView, 2);
    sViewsWithIds.put(R.id.button, 3);
    sViewsWithIds.put(R.id.divider, 4);
  }

  public AccountItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AccountItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the superclass parameters: slot 3 (button) becomes
    // actionButton, slot 4 divider, slot 1 sectionIcon and slot 2 title.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (View) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]);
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
          mDirtyFlags = 2L;
        }
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Example: setVariable(1, item) stores item and returns true, and any other id returns false;
    // a value under id 1 that is not a DrawerMenuItem fails the cast.
    if (1 == variableId)  {
      setViewModel((DrawerMenuItem) variable);
    }
    else  {
      variableSet = false;
        }
    return variableSet;
  }

  /**
   * Stores the model only; it neither sets a dirty bit nor requests a rebind.
   */
  public void setViewModel(@Nullable DrawerMenuItem viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
