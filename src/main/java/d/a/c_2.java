package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.r.m_2;

/**
 * Adds access to an OnBackPressedDispatcher, through g(), to what m_2 declares.
 */
public interface c_2 extends m_2 {
    OnBackPressedDispatcher g();
}
