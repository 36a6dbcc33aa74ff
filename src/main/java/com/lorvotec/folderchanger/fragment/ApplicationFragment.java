/*
 * Shows the installed launcher activities in a grid and narrows them by search text that arrives
 * as broadcasts. onCreateView starts a background load that queries the launcher activities and
 * sorts them by label. A progress dialog shows until onPostExecute builds the adapter with the
 * full sorted list. A receiver for the "SearchFilter" action reads the "Search" extra, filter
 * builds searchList from resolveinfoList, and the adapter switches to that list.
 */
package com.lorvotec.folderchanger.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lorvotec.folderchanger.R;
import com.lorvotec.folderchanger.adapter.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class ApplicationFragment extends Fragment {

    View rootView;
    Context ctx;

    /**
     * resolveinfoList is the full sorted list set by the loader. searchList is rebuilt from
     * scratch by each filter call.
     */
    ArrayList<ResolveInfo> resolveinfoList, searchList;

    AppListAdapter adapter;
    GridView gdAppList;

    MySearchRequestReceiver receiver;
    loadAppList loader;

    PackageManager pm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater
                .inflate(R.layout.lay_application_fragment, container, false);

        FindByID();

        // pm must be set before the loader starts, because doInBackground and its comparator both
        // use it.
        pm = getActivity().getPackageManager();

        loader = new loadAppList();
        loader.execute();

        // The receiver is registered with the activity here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("SearchFilter");
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        receiver = new MySearchRequestReceiver();
        getActivity().registerReceiver(receiver, filter);

        return rootView;
    }

    private void FindByID() {
        gdAppList = rootView.findViewById(R.id.gdAppList);
    }

    public class MySearchRequestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // If the extra is missing, this is null, and the toLowerCase call in filter throws.
            // The exception is caught below and the search is dropped.
            String responseString = intent.getStringExtra("Search");
            try {

                // A search that arrives before the load finishes finds resolveinfoList or adapter
                // still null. That throws, is caught and printed, and the grid stays unchanged.
                filter(responseString);
                adapter.ChangeList(searchList);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroy() {

        // Once cancelled, a load still running skips onPostExecute and never reaches the gone screen.
        loader.cancel(false);
        loader.pd.dismiss();
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Each call starts from the full list, so an earlier search never narrows a later one.
     * Matching is a case-insensitive substring test on the app label. For example, "ma" keeps both
     * "Maps" and "Gmail".
     */
    public void filter(String charText) {
        searchList = new ArrayList<ResolveInfo>();
        charText = charText.toLowerCase(Locale.getDefault());
        // Empty text copies every entry, which restores the full grid.
        if (charText.length() == 0) {
            searchList.addAll(resolveinfoList);
        } else {
            for (ResolveInfo s : resolveinfoList) {

                String appName = s.activityInfo.applicationInfo.loadLabel(pm).toString();
                if (appName.toLowerCase(Locale.getDefault()).contains(
                        charText)) {
                    searchList.add(s);
                }
            }
        }

    }
    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread. The String result is always null and is not read.
     */
    class loadAppList extends AsyncTask<Void, Void, String> {


        /**
         * Stays null until onPreExecute creates the dialog.
         */
        ProgressDialog pd = null;

        @Override
        protected void onPreExecute() {

            pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // Returns one entry per launcher activity, so an app with two launcher activities
            // appears twice.
            resolveinfoList = (ArrayList<ResolveInfo>) pm.queryIntentActivities(
                    mainIntent, 0);

            // loadLabel runs on every comparison, so each label is loaded many times during the
            // sort.
            Comparator<ResolveInfo> listComparator = new Comparator<ResolveInfo>() {

                @Override
                public int compare(ResolveInfo s1, ResolveInfo s2) {
                    String appName1 = s1.loadLabel(pm).toString();
                    String appName2 = s2.loadLabel(pm).toString();
                    // Ignores case, so "apple" sorts before "Zoom".
                    return appName1.compareToIgnoreCase(appName2);
                }
            };

            // Sorts in place, so the adapter receives the list already in label order.
            Collections.sort(resolveinfoList, listComparator);

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The adapter starts with the full list as both of its lists, so every app shows until
            // the first search.
            adapter = new AppListAdapter(getActivity(),
                    resolveinfoList);
            gdAppList.setAdapter(adapter);

            pd.dismiss();
        }
    }

}
