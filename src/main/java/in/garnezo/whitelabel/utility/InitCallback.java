/*
 * Logs the outcome of the AWS mobile client initialization under the INIT tag: an error with its
 * stack trace, or success as the reported user state.
 */
package in.garnezo.whitelabel.utility;

import android.util.Log;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;

final class InitCallback implements Callback<UserStateDetails>
{
    @Override
    public void onError(final Exception e)
    {
        Log.e("INIT", "Initialization error.", e);
    }

    @Override
    public void onResult(final UserStateDetails details)
    {
        Log.i("INIT", String.valueOf(details.getUserState()));
    }
}
