/*
 * Feeds an array of CheckDataModel entries into a list view. It inflates one row per position and
 * shows the entry's icon only when its name equals its stored value, so a single stored choice
 * marks the matching row. The Context passed in must be an Activity, because getView casts it to
 * reach the layout inflater.
 */
package com.priviro.mysticsayings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CheckListAdapter extends ArrayAdapter<CheckDataModel> {

    Context mContext;
    int layoutResourceId;
    /**
     * The array is kept apart from the superclass copy so getView can index it directly by
     * position.
     */
    CheckDataModel data[] = null;
    Boolean checking;


    public CheckListAdapter(Context mContext, int layoutResourceId, CheckDataModel[] data) {

        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated for every call; convertView is not reused.
        View rowView = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);

        ImageView imageViewIcon = rowView.findViewById(R.id.imageView_check);
        TextView textViewName = rowView.findViewById(R.id.textView_check);

        // Position indexes this array directly, so the array must be the same one handed to the
        // superclass.
        CheckDataModel folder = data[position];


        imageViewIcon.setImageResource(folder.icon);

        // Show the check mark only for the entry matching the stored value
        if (folder.dbvalue.equals(folder.name)) {
            imageViewIcon.setVisibility(View.VISIBLE);
        } else {
            imageViewIcon.setVisibility(View.GONE);
        }

        textViewName.setText(folder.name);


        return rowView;
    }
}
