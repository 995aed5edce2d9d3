package com.example.ningpeng.goldnews.activity.mine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.model.entity.IsNews;
import com.example.ningpeng.goldnews.model.net.IsNewsNet;
import com.example.ningpeng.goldnews.view.IsNewsView;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the server whether the user has unread messages and tells the screens: SERVICE_RED shows the red
 * point, SERVICE_RED_black hides it. Volley answers on the main thread, so the subscribers may touch views.
 */
public class RedPointService extends Service implements IsNewsView {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new IsNewsNet(this).IsNews();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void IsNewsSuccess(IsNews isNews) {
        if (isNews.getData() != null) {
            int status = isNews.getData().getStatus();
            if (status == 1) {
                EventBus.getDefault().post(new EventBusBean(EventBusBean.SERVICE_RED));
            } else if (status == 2) {
                EventBus.getDefault().post(new EventBusBean(EventBusBean.SERVICE_RED_black));
            }
        }
        stopSelf();
    }

    @Override
    public void IsNewsFails(Exception e) {
        stopSelf();
    }
}
