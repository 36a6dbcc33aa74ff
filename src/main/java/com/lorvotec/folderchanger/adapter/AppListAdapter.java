/*
 * Binds a list of launcher activity entries to rows that show each app's label and icon. A tap
 * stores the chosen app in static fields on Utils and then calls callIntent on the hosting
 * MainActivity, so the Context passed in must be a MainActivity. The adapter keeps the full list
 * and a visible list. ChangeList swaps only the visible list, so filtering never alters the full
 * one.
 */
package com.lorvotec.folderchanger.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotec.folderchanger.MainActivity;
import com.lorvotec.folderchanger.R;
import com.lorvotec.folderchanger.model.SelectionAppObject;
import com.lorvotec.folderchanger.utils.Utils;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * list keeps the list given to the constructor; searchList is the one counted, drawn and
     * clicked. Both start as the same list object.
     */
    ArrayList<ResolveInfo> list, searchList;
    PackageManager pm;

    public AppListAdapter(Context c, ArrayList<ResolveInfo> appList) {
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = c;
        pm = mContext.getPackageManager();
        list = appList;
        searchList = list;
    }

    @Override
    public int getCount() {
        // Count and positions come from searchList, so after a filter, position 0 is the first
        // match rather than the first entry of list.
        return searchList.size();
    }

    @Override
    public ResolveInfo getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are cached in a ViewHolder tag. A recycled row
        // reuses that holder, so findViewById runs only once per row view.
        if (convertview == null) {
            convertview = inflater.inflate(
                    R.layout.row_icon_application, null);

            holder = new ViewHolder();

            // find view by id
            holder.ivAppIcon = convertview.findViewById(R.id.ivNewIcon);
            holder.tvAppName = convertview.findViewById(R.id.tvNewName);

            // save view in tag
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }

        // The label and icon are loaded from the PackageManager on every bind, not cached.
        holder.tvAppName.setText(searchList.get(position).activityInfo.applicationInfo.loadLabel(pm).toString());
        holder.ivAppIcon.setImageDrawable(searchList.get(position).activityInfo.applicationInfo.loadIcon(pm));

        // The listener is replaced on each bind, so a recycled row acts on the item now at its
        // position.
        convertview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both static fields are set before callIntent, so they hold this tap's values
                // when it runs.
                Utils.identityPage = 0;
                SelectionAppObject obj = new SelectionAppObject();

                obj.appname = searchList.get(position).activityInfo.applicationInfo.loadLabel(pm).toString();
                obj.packname = searchList.get(position).activityInfo.applicationInfo.packageName;
                // The activity name together with the package name picks out one launcher
                // activity, even when an app has several.
                obj.classname = searchList.get(position).activityInfo.name;
                obj.appicon = searchList.get(position).activityInfo.applicationInfo.loadIcon(pm);
                Utils.selobj = obj;
                ((MainActivity) mContext).callIntent();
            }
        });

        return convertview;
    }

    /**
     * Only the visible list changes. Passing the full list back restores every row.
     */
    public void ChangeList(ArrayList<ResolveInfo> SearchList) {
        searchList = SearchList;
        notifyDataSetChanged();
    }

    class ViewHolder {

        TextView tvAppName;
        ImageView ivAppIcon;
    }
}
