package camera;

/**
 * The camera owner a scanner view may hand out (getCameraManager); the views here drive their
 * camera themselves and give none.
 */
public interface CameraManager {
}
