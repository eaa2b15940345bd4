// Stands in for the androidx data binding runtime, which no registry serves.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates a layout and asks the app's mapper, then the mappers it depends on, for the binding of
 * that layout.
 */
public class DataBindingUtil {
    private static final List<DataBinderMapper> mappers = collectMappers(new com.jalronor.tikfans.DataBinderMapperImpl());

    private DataBindingUtil() {
    }

    // The given mapper first, then each dependency once, in the order they are named.
    private static List<DataBinderMapper> collectMappers(DataBinderMapper first) {
        List<DataBinderMapper> result = new ArrayList<>();
        List<Class<?>> seen = new ArrayList<>();
        result.add(first);
        seen.add(first.getClass());
        for (int i = 0; i < result.size(); i++) {
            for (DataBinderMapper dependency : result.get(i).collectDependencies()) {
                if (!seen.contains(dependency.getClass())) {
                    seen.add(dependency.getClass());
                    result.add(dependency);
                }
            }
        }
        return result;
    }

    /**
     * The app sets no default component, so bindings are made without one.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // When attached, inflate answers the parent; the layout's root is the child it just added.
        if (attachToParent && parent != null) {
            // Only the last added child is bound here. When a layout adds several children, as a
            // merge root does, the androidx library instead binds all the added views through the
            // View[] form of getDataBinder.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(component, view, layoutId);
    }

    // Null when no mapper knows the layout.
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }
}
