/*
 * Pairs a numeric billing response code with a readable message, where code zero counts as
 * success.
 */
package com.valrelio.billing;

public final class BillingResult
{
    int responseCode;
    private String message;

    public BillingResult(int responseCode, String message)
    {
        this.responseCode = responseCode;
        // A null or blank message becomes the code's description alone. Otherwise the description
        // is appended, so "timeout" with code 6 gives "timeout (response: " plus the description
        // of 6 plus ")".
        if (message == null || message.trim().length() == 0)
        {
            this.message = BillingClient.getResponseDescription(responseCode);
        }
        else
        {
            this.message = message + " (response: " + BillingClient.getResponseDescription(responseCode) + ")";
        }
    }

    public final boolean isSuccess()
    {
        return responseCode == 0;
    }

    @Override
    public final String toString()
    {
        return "IabResult: " + message;
    }
}
