// Stands in for the engine library's parse error, written from IParser's implementers and callers.
package com.prirotor.app.engine.net;

import com.android.volley.VolleyError;

/**
 * A response that cannot be used; the message is shown to the user.
 */
public class ParseException extends VolleyError {

    public ParseException(String message) {
        super(message);
    }
}
