package d.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * Adds access to an OnBackPressedDispatcher, through g(), to what LifecycleOwner declares.
 */
public interface c_2 extends LifecycleOwner {
    OnBackPressedDispatcher g();
}
