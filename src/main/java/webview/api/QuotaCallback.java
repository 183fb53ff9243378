/*
 * Reports a database exceeding its quota, flagging when the total is exceeded; the default
 * constants equal the plain small and large values.
 */
package webview.api;

public interface QuotaCallback {
    public static final long QUOTA_SMALL = 2;
    public static final long QUOTA_LARGE = 4;
    public static final long DEFAULT_QUOTA_SMALL = 2;
    public static final long DEFAULT_QUOTA_LARGE = 4;

    void onQuotaExceeded(String databaseIdentifier, long quota, boolean totalExceeded);
}
