/*
 * Binds an array of DataModel entries to list rows, inflating the given layout for each position
 * and filling its icon and name views from the entry. The Context must be an Activity, because
 * getView casts it to reach the layout inflater.
 */
package com.priviro.mysticsayings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {

    Context mContext;
    int layoutResourceId;
    DataModel data[] = null;


    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, DataModel[] data) {

        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated for every call; convertView is not reused.
        View rowView = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);

        ImageView imageViewIcon = rowView.findViewById(R.id.imageViewIcon);
        TextView textViewName = rowView.findViewById(R.id.textViewName);

        // Position indexes the constructor's array directly, so it must match the array the
        // superclass received.
        DataModel folder = data[position];


        imageViewIcon.setImageResource(folder.icon);


        textViewName.setText(folder.name);


        return rowView;
    }
}
