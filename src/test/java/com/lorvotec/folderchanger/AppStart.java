package com.lorvotec.folderchanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part under Robolectric. It installs three launcher apps as the
 * device's, starts MainActivity, prints each tab and the rows of its page, and writes a picture of
 * the screen to target/screen.png. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Installs an app whose activity packageName.Main answers MAIN/LAUNCHER. */
    static ComponentName installLauncherApp(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }

    /** Builds MainActivity to resumed and lets the app list load. */
    static MainActivity start() {
        // The app list's AsyncTask runs in place, and its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The label of each row that the page's adapter shows. */
    static List<String> labels(AdapterView<?> page, int labelId) {
        List<String> labels = new ArrayList<>();
        for (int row = 0; row < page.getAdapter().getCount(); row++) {
            View view = page.getAdapter().getView(row, null, page);
            labels.add(((TextView) view.findViewById(labelId)).getText().toString());
        }
        return labels;
    }

    @Test
    public void run() throws Exception {
        installLauncherApp("org.example.notes", "Notes");
        installLauncherApp("org.example.camera", "Camera");
        installLauncherApp("org.example.weather", "Weather");
        MainActivity activity = start();

        ActionBar bar = activity.getActionBar();
        int[] pages = {R.id.gdAppList, R.id.lvShortcutList};
        int[] labels = {R.id.tvNewName, R.id.tvlistAppName};
        for (int i = 0; i < bar.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + bar.getTabAt(i).getText());
            AdapterView<?> page = activity.findViewById(pages[i]);
            for (String label : labels(page, labels[i])) {
                System.out.println("  " + label);
            }
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
