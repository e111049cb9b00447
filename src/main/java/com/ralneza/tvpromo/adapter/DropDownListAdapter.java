/*
 * Lists DataModel entries as radio buttons for choosing one language and saves the choice in
 * Session. getView binds each row and checks it only when its position equals selectedPosition.
 * The click listener updates that field and calls notifyDataSetChanged, so every row is redrawn
 * with at most one button checked. The chosen button's text is matched against the values of
 * langIdName to find the id to store.
 */
package com.ralneza.tvpromo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.model.DataModel;
import com.ralneza.tvpromo.util.Session;

import java.util.List;
import java.util.Map;

public class DropDownListAdapter extends ArrayAdapter<DataModel> {

    private Activity activity;

    private List<DataModel> dataModels;

    Map<String, String> langIdName = null;

    /**
     * -1 means nothing is selected; any other value is the row index of the checked button.
     */
    private int selectedPosition = -1;

    public DropDownListAdapter(Activity activity, int resource,
                               List<DataModel> objects,Map<String, String> langIdName) {
        super(activity, resource, objects);

        this.activity = activity;
        this.dataModels = objects;
        this.langIdName = langIdName;
    }

    @Override
    public View getView(int position,  View convertView,  ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;

        // Rows are inflated once and then recycled through the tag, so every bound property must
        // be set again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drop_down_language, parent, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.checkBox.setText(getItem(position).getName().toString());
        viewHolder.checkBox.setTag(position);

        // Both branches are needed because a recycled button keeps the checked state of the row it
        // showed before.
        if (position == selectedPosition) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        // Set the Listener to the Check box
        viewHolder.checkBox.setOnClickListener(
                onStateChangedListener(viewHolder.checkBox, position));

        return convertView;
    }

    // Builds the listener that runs when the check box is clicked
    private View.OnClickListener onStateChangedListener(final RadioButton checkBox, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the click has already updated the button's checked
                // state.
                if (checkBox.isChecked()) {
                    selectedPosition = position;
                    // Every entry whose value equals the button text writes to Session, so with
                    // duplicate names the last match in iteration order wins; text English with
                    // entries 1=English and 2=Hindi stores language 1 and follower English.
                    for (Map.Entry<String, String> entry : langIdName.entrySet()) {
                        if (checkBox.getText().toString().equals(entry.getValue())) {
                            String id = entry.getKey().toString();
                            Session session = new Session(getContext());
                            session.setLanguage(id);
                            session.setFollower(entry.getValue());
                        }
                        System.out.println(entry.getKey() + "/" + entry.getValue());
                    }
                } else {
                    selectedPosition = -1;
                }

                // Redraws all rows so a previously checked button is cleared.
                notifyDataSetChanged();
            }
        };
    }

    private static class ViewHolder {
        private RadioButton checkBox;
        public ViewHolder(View v) {
            checkBox = (RadioButton) v.findViewById(R.id.eng);
        }
    }
}
