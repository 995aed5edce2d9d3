package standin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command (`mvn test -Papp`): starts the stand-in server, then the app as
 * Android would (BaseApplication, then the launcher activity), runs the main looper past the
 * splash and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("port", 0));
        try {
            Device device = new Device(server);
            Activity shown = device.launch();
            System.out.println(device.screen());
            for (int i = 0; i < 5; i++) {
                device.pass(Duration.ofSeconds(1));
                if (device.current() != shown) {
                    shown = device.current();
                    System.out.println(device.screen());
                }
            }
        } finally {
            server.stop();
        }
    }
}
