/*
 * Wraps one Volley request. A subclass builds a NetworkRequest in buildRequest, usually from
 * getRequestBuilder, whose builder already has this task as success listener, error listener and
 * JSON parser. execute submits that request to the NetworkEngine singleton, and Volley's results
 * come back to onResponse or onErrorResponse, which pass them to the TaskCallback if one was set.
 * setCallback should run before execute, since without a callback the results are dropped.
 */
package com.prirotor.app.engine.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirotor.app.engine.log.Logger;

import java.util.Map;

/**
 * 网络异步任务抽象类
 * 
 * @param <T>
 */
public abstract class NetworkTask<T> implements Response.Listener<T>,
		Response.ErrorListener, IParser<T> {

	private static final String TAG = "NetworkTask";

	/** 回调 */
	private TaskCallback mCallback;

	/** 请求构造器 */
	private RequestBuilder mRequestBuilder;

	/**
	 * 设置回调监听
	 */
	public NetworkTask<T> setCallback(TaskCallback<T> callback) {
		// Returns this so setCallback can be chained straight into execute().
		mCallback = callback;
		return this;
	}

	/**
	 * 请求成功调用
	 * 
	 * @param response
	 */
	@Override
	public void onResponse(T response) {
		if (mCallback != null) {
			mCallback.onSuccess(response);
		}
	}

	/**
	 * 请求失败调用
	 * 
	 * @param error
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		if (mCallback != null) {
			mCallback.onError(error);
		}
	}

	/**
	 * 执行
	 */
	public void execute() {
		NetworkRequest request = buildRequest();
		// A subclass that returns null fails here with an exception instead of submitting nothing.
		if (request == null) {
			throw new IllegalStateException("Not found network request");
		}
		NetworkEngine.getInstance().submit(request);
	}

	/**
	 * Get request builder
	 * 
	 * @return
	 */
	public RequestBuilder getRequestBuilder() {
		// Created lazily once and kept, so values such as URL and body stay on it across later
		// buildRequest calls unless they are overwritten.
		if (mRequestBuilder == null) {
			mRequestBuilder = new RequestBuilder()
					.setListener(NetworkTask.this)
					.setErrorListener(NetworkTask.this)
					.setJsonParser(NetworkTask.this);
		}
		return mRequestBuilder;
	}

	/**
	 * 构造网络请求
	 * 
	 * @return
	 */
	public abstract NetworkRequest buildRequest();

	/**
	 * 网络请求构造器
	 */
    public static class RequestBuilder {

		/** 请求方法类型 */
		private int mMethod = Request.Method.POST;
		/** 请求URL */
		private String mUrl;
		/** Header Map */
		private Map<String, String> mHeaders;
		/** 请求体 */
		private String mPostBody;
        /**请求参数*/
        private Map<String, String> mParamMap;
		/** Json解析器 */
		private IParser mJsonParser;
		/** 错误监听 */
		private Response.ErrorListener mErrorListener;
		/** 请求监听 */
		private Response.Listener mListener;

		/**
		 * Set request URL
		 * 
		 * @param url
		 * @return
		 */
		public RequestBuilder setUrl(String url) {
			mUrl = url;
			return this;
		}

		/**
		 * Set request Method
		 * 
		 * @param method
		 * @return
		 */
		public RequestBuilder setMethod(int method) {
			mMethod = method;
			return this;
		}

		/**
		 * Set Header
		 * 
		 * @param headers
		 * @return
		 */
		public RequestBuilder setHeader(Map<String, String> headers) {
			mHeaders = headers;
			return this;
		}

		/**
		 * Set Post Body
		 * 
		 * @param body
		 * @return
		 */
		public RequestBuilder setPostBody(String body) {
			mPostBody = body;
			return this;
		}

		/**
		 * Set Json Parser
		 * 
		 * @param parser
		 * @return
		 */
		public RequestBuilder setJsonParser(IParser parser) {
			mJsonParser = parser;
			return this;
		}

		/**
		 * Set Error Listener
		 * 
		 * @param listener
		 * @return
		 */
		public RequestBuilder setErrorListener(Response.ErrorListener listener) {
			mErrorListener = listener;
			return this;
		}

		/**
		 * Set Request Listener
		 * 
		 * @param listener
		 * @return
		 */
		public RequestBuilder setListener(Response.Listener listener) {
			mListener = listener;
			return this;
		}
		
		/**
		 * Stores the map reference itself; build hands it to NetworkRequest.setParamMap.
		 */
		public RequestBuilder setParamMap(Map<String, String> mParamMap) {
			this.mParamMap = mParamMap;
			return this;
		}

		/**
		 * Logs the URL, body and parameters, then copies every field onto a new NetworkRequest;
		 * the method is POST unless setMethod was called, and any other field left unset is passed
		 * as null.
		 */
		public NetworkRequest build() {
            Logger.d(TAG, "url:" + mUrl);
            Logger.d(TAG, "postBodyS:" + mPostBody);
            Logger.d(TAG, "param:" + mParamMap);
			NetworkRequest request = new NetworkRequest(mMethod, mUrl,
					mListener, mErrorListener);
			request.setJsonParser(mJsonParser);
			request.addHeaders(mHeaders);
			request.setPostBody(mPostBody);
			request.setParamMap(mParamMap);
			return request;
		}
	}

}
