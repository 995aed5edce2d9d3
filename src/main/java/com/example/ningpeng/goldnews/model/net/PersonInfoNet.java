/*
 * Fetches the signed-in user's profile. getPerson reads the token stored under TOKEN, passes it
 * and the callback to a PersonTask, and starts it. buildRequest puts the token into the
 * PERSON_INFO query, and parse returns the whole reply as PersonInfo only when its code is 0.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class PersonInfoNet {

    private static final String TAG = "PersonInfoNet";

    /**
     * Taken once when this object is created and reused by each getPerson call.
     */
    Acche mAcche = Acche.get();

    /**
     * 获取用户信息
     */
    public void getPerson(TaskCallback<PersonInfo> callback) {
        PersonTask task = new PersonTask(BaseApplication.getAppContext(),
                mAcche.getAsString("TOKEN"), callback);
        task.execute();
    }


    private class PersonTask extends BaseNetworkTask<PersonInfo>{
        /**
         * Captured when the task is built, so a later change in Acche does not reach a task
         * already made. setToken can replace it before execute.
         */
        String token;


        public PersonTask(Context context, String token,TaskCallback<PersonInfo> callback) {
            super(context);
            this.token = token;
            setCallback(callback);
        }

        @Override
        public Class<PersonInfo> getType() {
            return null;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: " + BaseApi.PERSON_INFO.getURL());
            return getRequestBuilder()
                    .setMethod(BaseApi.PERSON_INFO.getMethod())
                    .setUrl(BaseApi.PERSON_INFO.getURL()+"token=" + token + Constant.Base_Url)
                    .build();
        }

        @Override
        public PersonInfo parse(NetworkResponse response, String parsedStr) throws ParseException {
            PersonInfo baseJson = mGson.fromJson(parsedStr,PersonInfo.class);
            // An empty body decodes to null and throws with the fallback message; any other
            // non-zero code throws with the server's message.
            if (null == baseJson || baseJson.getCode() != 0) {
                throw new ParseException(null == baseJson ? "未知的错误" : baseJson.getMessage());
            }
            return baseJson;
        }
    }

}
