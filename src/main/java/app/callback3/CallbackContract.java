/*
 * Marker interface that adds no members to LoadingController.
 */
package app.callback3;

import loading.LoadingController;

public interface CallbackContract extends LoadingController {

}
