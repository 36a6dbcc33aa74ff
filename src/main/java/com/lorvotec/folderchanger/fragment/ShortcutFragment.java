/*
 * Shows a fixed list of five shortcut entries, each with a name and a bundled icon, and narrows
 * them by search broadcasts the same way ApplicationFragment does. selectList holds every entry.
 * filter builds SearchList from it, and the adapter switches to that list. The receiver is
 * registered in onCreateView and unregistered in onDestroy.
 */
package com.lorvotec.folderchanger.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvotec.folderchanger.R;
import com.lorvotec.folderchanger.adapter.ShortcutListAdapter;
import com.lorvotec.folderchanger.model.SelectionAppObject;

import java.util.ArrayList;
import java.util.Locale;

public class ShortcutFragment extends Fragment {

    View rootView;

    ListView lvShortcutList;

    ShortcutListAdapter adapter;
    MySearchRequestReceiver receiver;

    /**
     * A temporary that the loop reuses for each new entry.
     */
    SelectionAppObject obj = null;
    ArrayList<SelectionAppObject> selectList;

    ArrayList<SelectionAppObject> SearchList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.lay_shortcut_fragment,
                container, false);

        lvShortcutList = rootView.findViewById(R.id.lvShortcutList);

        selectList = new ArrayList<SelectionAppObject>();
        // The names and icons pair up by index, so both arrays must stay the same length and
        // order. For example, "Music" at index 1 gets R.drawable.music. A shorter icon array would
        // throw ArrayIndexOutOfBoundsException inside the loop.
        String selectName[] = {"People", "Music", "Settings", "Direct Messages", "Direct Dial"};
        int resource[] = {R.drawable.contacts, R.drawable.music, R.drawable.setting, R.drawable.directmsg, R.drawable.directcall};

		int i = 0;
		for (String item : selectName) {
			obj = new SelectionAppObject();
			obj.appname = item;
			obj.appicon = getResources().getDrawable(resource[i++]);
			selectList.add(obj);
		}

        // The adapter first shows selectList itself, so all five entries appear before any search.
        adapter = new ShortcutListAdapter(getActivity(), selectList);
        lvShortcutList.setAdapter(adapter);

        IntentFilter filter = new IntentFilter("SearchFilter");
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        receiver = new MySearchRequestReceiver();
        getActivity().registerReceiver(receiver, filter);

        return rootView;
    }

    @Override
    public void onDestroy() {

        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    public class MySearchRequestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra gives null, which makes filter throw. The exception is caught below
            // and the list stays as it was.
            String responseString = intent.getStringExtra("Search");
            try {

                filter(responseString);
                adapter.ChangeList(SearchList);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Each call rebuilds SearchList from all five entries, using a case-insensitive substring test
     * on the name. For example, "di" keeps "Direct Messages" and "Direct Dial" and drops the other
     * three.
     */
    public void filter(String charText) {
        SearchList = new ArrayList<SelectionAppObject>();
        charText = charText.toLowerCase(Locale.getDefault());
        // Empty text restores all five entries.
        if (charText.length() == 0) {
            SearchList.addAll(selectList);
        } else {
            for (SelectionAppObject s : selectList) {

                String appName = s.appname;
                if (appName.toLowerCase(Locale.getDefault()).contains(
                        charText)) {
                    SearchList.add(s);
                }
            }
        }

    }
}
