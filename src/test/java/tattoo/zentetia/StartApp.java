package tattoo.zentetia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import tattoo.zentetia.ui.activity.main.MainActivity;

/**
 * The start command (README): runs the stand-in server and MainActivity under Robolectric on a
 * 1080x1920 screen and writes the first screen to target/screen.png once the designs' images are
 * in. Not part of the test run (its name matches no test pattern).
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = GalleryTest.start();
        Ui.waitFor(() -> MainActivityTest.firstDesign(activity.findViewById(R.id.sketch_recycler_view)).isLoaded());
        Ui.idle(1000);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + out.getAbsolutePath());
    }
}
