// The app's start under Robolectric as its host: SplashActivity goes on to MainActivity with the
// ad server stand-in serving stubs/test/adserver-sample; prints the main screen's visible texts and
// writes it to target/main-screen.png. Run: mvn -B test -Dtest=AppStart
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetix.scene.frame.pattern.activity.MainActivity;
import com.bribetix.scene.frame.pattern.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdServer server = AdServer.start(new File("stubs/test/adserver-sample"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null; step()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("MainActivity not started");
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && !server.requests().toString().contains("/img/"); ) step();
        for (int i = 0; i < 20; i++) step();
        View decor = main.getWindow().getDecorView();
        System.out.println("Ad server requests: " + server.requests());
        System.out.println("Main screen texts:");
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen picture: " + png);
        server.stop();
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
