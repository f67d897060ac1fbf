/*
 * Concrete binding whose root is a NestedScrollView. mapBindings fills a three-slot array with the
 * root, the logo at slot 1 and the RecyclerView at slot 2, and the private constructor passes
 * slots 2 and 1 up in ExploreSectionsBinding's parameter order. invalidateAll marks the binding
 * dirty and requests a rebind, and executeBindings answers it by clearing the flag only.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quasavel.android.R;

public class ExploreSectionsBindingImpl extends ExploreSectionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 0 is cast to NestedScrollView, so the layout root must be of that type.
   */
  @NonNull
  private final NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logoImageView, 1);
    sViewsWithIds.put(R.id.exploreSectionsRecyclerView, 2);
  }

  public ExploreSectionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ExploreSectionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ImageView) bindings[1]);
    this.mboundView0 = (NestedScrollView) bindings[0];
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
   * Returns true from construction until executeBindings first runs, because invalidateAll leaves
   * bit 1 set.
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
    // Accepts every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
