package app.callback;

/**
 * progress is measured against max. Text messages and errors arrive through their own methods.
 */
public interface ProgressCallback {

    /**
     * 进度
     *
     * @param progress 进度
     * @param max      总进度
     */
    void onProgress(long progress, long max);

    void onMessage(String msg);

    void onError(Exception e);

}
