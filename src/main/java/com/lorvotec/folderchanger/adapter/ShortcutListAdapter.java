/*
 * Binds a list of SelectionAppObject entries to rows that show a name and an icon, with
 * alternating row backgrounds. A tap passes the row's position and item to callIntent on the
 * hosting MainActivity, so the Context must be a MainActivity. Unlike AppListAdapter, it holds a
 * single list, and ChangeList replaces that list.
 */
package com.lorvotec.folderchanger.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotec.folderchanger.MainActivity;
import com.lorvotec.folderchanger.R;
import com.lorvotec.folderchanger.model.SelectionAppObject;

import java.util.ArrayList;

public class ShortcutListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * This is the displayed list. ChangeList replaces it wholesale, so positions always index into
     * the current, possibly filtered, list.
     */
    ArrayList<SelectionAppObject> list;

    PackageManager pm;

    public ShortcutListAdapter(Context c, ArrayList<SelectionAppObject> appList) {

        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = c;
        pm = mContext.getPackageManager();
        list = appList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row caches its three child views in a ViewHolder tag. A recycled row reuses them
        // instead of calling findViewById again.
        if (convertview == null) {
            convertview = inflater.inflate(
                    R.layout.row_icon_shortcut, null);

            holder = new ViewHolder();

            // find view by id
            holder.ivAppIcon = convertview.findViewById(R.id.ivlistAppIcon);
            holder.tvAppName = convertview.findViewById(R.id.tvlistAppName);
            holder.llAppList = convertview.findViewById(R.id.llAppList);

            // save view in tag
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }

        holder.tvAppName.setText(list.get(position).appname);
        holder.ivAppIcon.setImageDrawable(list.get(position).appicon);

        // Both branches set a background, so a recycled row never keeps the stripe of its previous
        // position. Position 0 is white, 1 uses list_patti, 2 is white again. Stripes follow the
        // current list order, so they shift after filtering.
        if (position % 2 == 0) {
            holder.llAppList.setBackgroundColor(Color.WHITE);
        } else {
            holder.llAppList.setBackgroundResource(R.drawable.list_patti);
        }

        // The position passed is the index in the current list. After a filter for "m", Music is
        // at position 0 even though it is second in the full list.
        convertview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).callIntent(position, list.get(position));
            }
        });

        return convertview;
    }

    /**
     * The list is replaced and the view is redrawn. Nothing is copied or merged.
     */
    public void ChangeList(ArrayList<SelectionAppObject> SearchList) {
        list = SearchList;
        notifyDataSetChanged();
    }

    class ViewHolder {

        TextView tvAppName;
        ImageView ivAppIcon;
        LinearLayout llAppList;
    }
}
