/*
 * Concrete binding for the broker row. mapBindings fills an eight-slot array from the root and
 * seven tagged child views, the private constructor casts those slots and reorders them into
 * BrokerItemBinding, and invalidateAll schedules the first rebind. No variable or observable field
 * is bound, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quasavel.android.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class BrokerItemBindingImpl extends BrokerItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to the single bit 1, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is an index into the bindings array, and slot 0 holds the root ConstraintLayout.
    sViewsWithIds.put(R.id.brokerLogoImageView, 1);
    sViewsWithIds.put(R.id.titleTextView, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.actionImageView, 4);
    sViewsWithIds.put(R.id.subtitleTextView, 5);
    sViewsWithIds.put(R.id.listingsCountTextView, 6);
    sViewsWithIds.put(R.id.textView5, 7);
  }

  public BrokerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private BrokerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 (actionImageView) is cast to CheckBox and slot 7 (textView5) becomes extraText, so
    // the layout views under those ids must be of the cast types.
    super(bindingComponent, root, 0, (CheckBox) bindings[4], (CircularImageView) bindings[1], (View) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2]);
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
          mDirtyFlags = 1L;
        }
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
