package app.listener;

/**
 * Base interface for observers. This interface will not define any methods itself;
 * specific observer interfaces will extend this and add their own.
 */
public interface Observer {
    // Marker interface
}
