// Stands in for the engine library's task callback, written from NetworkTask and the presenters.
package com.prirotor.app.engine.net;

/**
 * Result of a NetworkTask, delivered on the main thread.
 */
public interface TaskCallback<T> {

    /**
     * The parsed response.
     */
    void onSuccess(T data);

    /**
     * The VolleyError of a failed request; a ParseException carries the server's message.
     */
    void onError(Exception e);
}
