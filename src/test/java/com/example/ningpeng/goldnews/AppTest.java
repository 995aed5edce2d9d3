package com.example.ningpeng.goldnews;

import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.util.Acche;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInServer;

/**
 * Base of the job tests: a fresh stand-in server and device for each test, the app started as a
 * new process would find it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected Device device;

    @Before
    public void startServerAndDevice() throws Exception {
        server = StandInServer.start(0);
        device = new Device(server);
        // what a new process starts with
        Constant.VERSION_INTO = false;
        Constant.redIsVisible = false;
        BaseActivity.isActive = false;
    }

    @After
    public void stopServerAndDevice() {
        device.close();
        server.stop();
    }

    protected Acche store() {
        return Acche.get(BaseApplication.getAppContext());
    }
}
