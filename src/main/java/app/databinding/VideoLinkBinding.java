/*
 * Binds a video-link entry form. mapBindings finds the ConstraintLayout root and three views: a
 * title text, an edit box for the link and an add button. The constructor passes these to
 * VideoLinkBindingBase. markDirty sets a lock-guarded flag and requests a rebind, executeBindings
 * clears the flag without touching any view, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.R;
import com.google.android.material.button.MaterialButton;

public class VideoLinkBinding extends VideoLinkBindingBase  {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1;

  public final ConstraintLayout layout;

  // View ids and their positions in the bindings array
  static {
    viewIdMap.put(R.id.title_video_link, 1);
    viewIdMap.put(R.id.edit_video_link, 2);
    viewIdMap.put(R.id.btn_add, 3);
  }

  public VideoLinkBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots are the root plus the three mapped ids; adding an id to the map needs this count
    // raised to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  public VideoLinkBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (btn_add) is the button, slot 2 (edit_video_link) the EditText and slot 1
    // (title_video_link) the title text.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (EditText) bindings[2]
        , (TextView) bindings[1]
        );
    this.layout = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root.
    this.layout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  /**
   * Any thread may call this. The flag is set under the lock, then requestRebind() runs outside it.
   */
  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }
}
