/*
 * Wraps one store response code. Only RESULT_OK counts as success; every other value, known or
 * not, is a failure.
 */
package billing;

public final class PurchaseResult
{
    /** The store's response code for success; any other code is a failure. */
    public static final int RESULT_OK = 0;

    /**
     * Package-private, so only billing code reads the raw code; other callers use isSuccess or
     * isFailure.
     */
    final int response;

    public PurchaseResult(int responseValue)
    {
        response = responseValue;
    }

    public final boolean isSuccess()
    {
        return response == RESULT_OK;
    }

    public final boolean isFailure()
    {
        return !isSuccess();
    }
}
