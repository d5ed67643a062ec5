/*
 * Declares no members of its own, so implementing it means implementing LoadingListener alone.
 */
package contract;

import com.tellaza.pad.base.LoadingListener;

public interface ViewContract extends LoadingListener {

}
