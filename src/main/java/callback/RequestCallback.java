package callback;

/**
 * The answer to a request sent from a coroutine scope (BaseMvvmHelper.sendRequest): its parsed
 * reply, or the failure.
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailure(Exception e);
}
