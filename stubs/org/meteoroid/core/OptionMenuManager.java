/*
 * Stand-in for the Meteoroid runtime's options menu: About opens the activity's about dialog,
 * Exit its exit dialog.
 */
package org.meteoroid.core;

import android.view.Menu;
import android.view.MenuItem;

import com.galritra.jjpk.MeteoroidActivity;
import com.galritra.jjpk.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the menu from the items map in insertion order, About then Exit; once recycle clears the
 * map, menus come out empty.
 */
public final class OptionMenuManager {
    private static final Map<Integer, Integer> items = new LinkedHashMap<Integer, Integer>();

    static {
        items.put(MeteoroidActivity.OPTIONMENU_ABOUT, R.string.about);
        items.put(MeteoroidActivity.OPTIONMENU_EXIT, R.string.exit_title);
    }

    public static boolean isEmpty() {
        return items.isEmpty();
    }

    public static void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        for (Map.Entry<Integer, Integer> item : items.entrySet()) {
            menu.add(Menu.NONE, item.getKey(), Menu.NONE, item.getValue());
        }
    }

    public static void onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MeteoroidActivity.OPTIONMENU_ABOUT) {
            JavaApplicationManager.getInstance().getActivityProxy().showAbout();
        } else if (item.getItemId() == MeteoroidActivity.OPTIONMENU_EXIT) {
            JavaApplicationManager.getInstance().getActivityProxy().showExit();
        }
    }

    public static void recycle() {
        items.clear();
    }
}
