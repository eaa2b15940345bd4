// Stands in for the androidx data binding runtime, which no registry serves.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the binding classes: holds the layout's root view, finds the views a binding keeps and
 * runs its pending bindings on the main thread.
 */
public abstract class ViewDataBinding {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final View rootView;
    private boolean rebindPosted;

    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            rebindPosted = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    };

    /**
     * The binding component and the local field count are ignored here, unlike the data binding
     * runtime, which keeps the component and sets up an observer slot for each of that many
     * observable fields.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.rootView = root;
    }

    public View getRoot() {
        return rootView;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Runs the pending bindings on the main thread soon after, once however often it is asked.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mainHandler.post(rebindRunnable);
    }

    /**
     * Marks the root view as belonging to this binding.
     */
    protected void setRootTag(View view) {
        // This sets the view's plain tag. The data binding runtime instead stores the binding
        // under its own tag id and leaves the plain tag to the layout.
        view.setTag(this);
    }

    protected static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the whole view tree under root and puts each view the binding keeps into its slot:
     * the root tagged "layout/<name>_N" into slot N, a view tagged "binding_N" into slot N, and
     * an untagged view whose id the map lists into the slot the map gives. The first view found
     * for a slot keeps it. This app's layouts include no bound layouts, so includes is unused.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout/")) {
                index = slotOf(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith("binding_")) {
                index = slotOf(text, "binding_".length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    // The number written from start to the end of the tag, or -1 when there is none.
    private static int slotOf(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * The layouts a binding's layout includes, with their slots. No layout of this app has any.
     */
    public static class IncludedLayouts {
    }
}
