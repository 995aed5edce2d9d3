// Stand-in for the networking SDK setting class that ships with the Umeng push SDK; only the
// application context field that BaseActivity reads. PushAgent.getInstance(Context) fills it.
package anetwork.channel.http;

import android.content.Context;

/**
 * Holds the application context of the push stand-in.
 */
public class NetworkSdkSetting {

    /** The application context, set by PushAgent.getInstance(Context); null before that. */
    public static Context context;
}
