// Stands in for the engine library's request dispatcher: one Volley RequestQueue for the app.
package com.prirotor.app.engine.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

/**
 * Owns the app's single request queue.
 */
public final class NetworkEngine {

    private static final NetworkEngine INSTANCE = new NetworkEngine();

    private RequestQueue mQueue;

    private NetworkEngine() {
    }

    public static NetworkEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Creates and starts the queue; a queue from an earlier call is stopped first.
     *
     * @param debug turns Volley's own debug logging on or off
     */
    public void initialize(Context context, boolean debug) {
        VolleyLog.DEBUG = debug;
        if (mQueue != null) {
            mQueue.stop();
        }
        mQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Queues the request; initialize must have run before.
     */
    public void submit(Request<?> request) {
        if (mQueue == null) {
            throw new IllegalStateException("NetworkEngine.initialize was not called");
        }
        mQueue.add(request);
    }
}
