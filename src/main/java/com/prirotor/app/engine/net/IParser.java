// Stands in for the engine library's parser interface, written from NetworkTask and its subclasses.
package com.prirotor.app.engine.net;

import com.android.volley.NetworkResponse;

/**
 * Turns a response into the request's result type.
 */
public interface IParser<T> {

    /**
     * @param response the whole network response
     * @param raw its body decoded as a string
     * @throws ParseException with the message that screens show when the body is not a success
     */
    T parse(NetworkResponse response, String raw) throws ParseException;
}
