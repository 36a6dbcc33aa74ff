package com.lorvotec.folderchanger;

import static com.lorvotec.folderchanger.AppStart.installLauncherApp;
import static com.lorvotec.folderchanger.AppStart.labels;
import static com.lorvotec.folderchanger.AppStart.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static void type(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typingFiltersBothTabsIgnoringCaseAndClearingRestores() {
        installLauncherApp("org.example.music", "Music Box");
        installLauncherApp("org.example.emulator", "emulator");
        installLauncherApp("org.example.notes", "Notes");
        MainActivity activity = start();
        GridView grid = activity.findViewById(R.id.gdAppList);
        ListView list = activity.findViewById(R.id.lvShortcutList);

        type(activity, "mU");
        assertEquals(Arrays.asList("emulator", "Music Box"), labels(grid, R.id.tvNewName));
        assertEquals(Arrays.asList("Music"), labels(list, R.id.tvlistAppName));

        type(activity, "");
        assertEquals(Arrays.asList(MainActivityTest.APP_LABEL, "emulator", "Music Box", "Notes"),
                labels(grid, R.id.tvNewName));
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void tappingMusicAfterSearchStartsTheMusicPlayer() {
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.lvShortcutList);

        type(activity, "music");
        list.getChildAt(0).performClick();

        Intent music = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC);
        assertEquals(music.toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));
    }
}
