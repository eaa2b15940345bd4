/*
 * Adds nothing to VideoFetchViewModel; its view type parameter is Object.
 */
package app.home.base;

import app.base.VideoFetchViewModel;

public final class EmptyHomeViewModel extends VideoFetchViewModel<Object> {
}
