// Stands in for the engine library's request class, written from NetworkTask.RequestBuilder.
package com.prirotor.app.engine.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request whose body text is handed to an IParser. It is never answered from Volley's cache.
 */
public class NetworkRequest<T> extends Request<T> {

    private static final String DEFAULT_CHARSET = "UTF-8";

    private final Response.Listener<T> mListener;
    private final Map<String, String> mHeaders = new HashMap<>();
    private IParser<T> mParser;
    private String mPostBody;
    private Map<String, String> mParamMap;

    public NetworkRequest(int method, String url, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        setShouldCache(false);
    }

    public void setJsonParser(IParser<T> parser) {
        mParser = parser;
    }

    /**
     * Adds the entries to the request headers; null adds nothing.
     */
    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            mHeaders.putAll(headers);
        }
    }

    /**
     * Form-encoded text sent as the body; when null the param map is sent instead.
     */
    public void setPostBody(String postBody) {
        mPostBody = postBody;
    }

    public void setParamMap(Map<String, String> paramMap) {
        mParamMap = paramMap;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParamMap;
    }

    /**
     * Sent with Volley's default type, application/x-www-form-urlencoded; charset=UTF-8.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mPostBody != null) {
            return mPostBody.getBytes(StandardCharsets.UTF_8);
        }
        return super.getBody();
    }

    /**
     * Decodes the body in the charset the server declares, UTF-8 by default. A ParseException
     * from the parser becomes the error result with its message kept.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String raw;
        try {
            raw = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, DEFAULT_CHARSET));
        } catch (UnsupportedEncodingException e) {
            raw = new String(response.data, StandardCharsets.UTF_8);
        }
        try {
            return Response.success(mParser.parse(response, raw), null);
        } catch (ParseException e) {
            return Response.error(e);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
