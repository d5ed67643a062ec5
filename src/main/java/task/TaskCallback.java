package task;

/**
 * Lifecycle hooks for one task run; the result of type T reaches onComplete.
 */
public interface TaskCallback<T> {

    /**
     * 在调用task时调用.
     */
    void onBeforeCall();

    /**
     * 调用task时发生异常时调用.
     */
    void onException(Throwable e);

    /**
     * 调用task完成时调用.
     */
    void onAfterCall();

    /**
     * @return true if cancelled.
     */
    boolean isCancel();

    /**
     * Task执行时被取消时调用.
     */
    void onCancelled();

    /**
     * Task执行成功时调用.
     *
     * @param result 返回值
     */
    void onComplete(T result);
}
