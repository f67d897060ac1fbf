/*
 * Concrete binding for the broker logo item. mapBindings collects the root ConstraintLayout and
 * the brokerLogoImageView child into a two-slot array, the private constructor passes slot 1 up as
 * brokerLogo, and invalidateAll schedules the first rebind. Nothing is bound to variables, so
 * executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quasavel.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BrokerLogoItemBindingImpl extends BrokerLogoItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * A non-zero value means a rebind is pending: it is -1 at first, 1 after invalidateAll and 0
   * after executeBindings.
   */
  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.brokerLogoImageView, 1);
  }

  public BrokerLogoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BrokerLogoItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CircleImageView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's own tag, then setRootTag links the root view to this binding.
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
    // Reports success for any id and any value while binding nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
