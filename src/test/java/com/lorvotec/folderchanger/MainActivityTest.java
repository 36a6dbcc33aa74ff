package com.lorvotec.folderchanger;

import static com.lorvotec.folderchanger.AppStart.installLauncherApp;
import static com.lorvotec.folderchanger.AppStart.labels;
import static com.lorvotec.folderchanger.AppStart.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String APP_LABEL = "App and Shortcut Launcher";

    @Test
    public void tabsAndPagesStayInStep() {
        MainActivity activity = start();
        ActionBar bar = activity.getActionBar();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Applications", bar.getTabAt(0).getText());
        assertEquals("Shortcuts", bar.getTabAt(1).getText());
        assertEquals(0, pager.getCurrentItem());

        bar.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        assertEquals(0, bar.getSelectedNavigationIndex());
    }

    @Test
    public void gridShowsLauncherAppsInComparatorOrder() {
        installLauncherApp("org.example.zoom", "Zoom");
        installLauncherApp("org.example.apple", "apple");
        installLauncherApp("org.example.camera", "Camera");
        GridView grid = start().findViewById(R.id.gdAppList);

        // The comparator ignores case.
        assertEquals(Arrays.asList(APP_LABEL, "apple", "Camera", "Zoom"), labels(grid, R.id.tvNewName));
        ImageView icon = grid.getChildAt(0).findViewById(R.id.ivNewIcon);
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void shortcutRowsAreStripedWithTheirIcons() {
        ListView list = start().findViewById(R.id.lvShortcutList);
        assertEquals(Arrays.asList("People", "Music", "Settings", "Direct Messages", "Direct Dial"),
                labels(list, R.id.tvlistAppName));
        for (int row = 0; row < 5; row++) {
            View view = list.getAdapter().getView(row, null, list);
            assertNotNull(((ImageView) view.findViewById(R.id.ivlistAppIcon)).getDrawable());
            if (row % 2 == 0) {
                assertEquals(Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());
            } else {
                assertEquals(R.drawable.list_patti, shadowOf(view.getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void tappingGridEntryStartsItsLauncherActivity() {
        ComponentName camera = installLauncherApp("org.example.camera", "Camera");
        MainActivity activity = start();
        GridView grid = activity.findViewById(R.id.gdAppList);

        grid.getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(camera, started.getComponent());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void tappingShortcutRowStartsTheScreenItNames() {
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.lvShortcutList);
        Intent[] expected = {
                new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC),
                new Intent(Settings.ACTION_SETTINGS),
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")),
                new Intent(Intent.ACTION_DIAL),
        };
        for (int row = 0; row < expected.length; row++) {
            list.getChildAt(row).performClick();
            assertEquals(expected[row].toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));
        }
    }

    @Test
    public void closingTheScreenWhileAppsLoadReleasesItsReceiversAndDialog() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
        // The load ends after the screen has gone.
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
