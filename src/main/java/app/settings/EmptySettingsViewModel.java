/*
 * Adds nothing to VideoFetchViewModel; its view type parameter is Object.
 */
package app.settings;

import app.base.VideoFetchViewModel;

public final class EmptySettingsViewModel extends VideoFetchViewModel<Object> {
}
