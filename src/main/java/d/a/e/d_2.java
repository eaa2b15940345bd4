package d.a.e;

import androidx.activity.result.ActivityResultRegistry;

/**
 * One accessor, q(), which returns the implementer's ActivityResultRegistry.
 */
public interface d_2 {
    ActivityResultRegistry q();
}
