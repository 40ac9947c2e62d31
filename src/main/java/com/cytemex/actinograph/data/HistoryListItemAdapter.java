package com.cytemex.actinograph.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cytemex.actinograph.HistoryActivity;
import com.cytemex.actinograph.R;
import com.cytemex.actinograph.models.SaveDataHolder;

import java.util.List;

/**
 * Rows of the history list: the record's title, a checkbox shown in edit mode, and the "more"
 * button that opens the row's popup. The checkbox takes no clicks, so a tap on the row still
 * reaches the list's item click.
 */
public class HistoryListItemAdapter extends ArrayAdapter<SaveDataHolder> {
    /**
     * This layout must hold item_title, item_check and diandian_btn.
     */
    private final int resource;

    public HistoryListItemAdapter(Context context, int resource, List<SaveDataHolder> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused. Every field below is set on every bind, or a reused row would keep the
        // last record's tick and visibility.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        SaveDataHolder holder = getItem(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(holder.getTitle());
        CheckBox checkBox = view.findViewById(R.id.item_check);
        checkBox.setVisibility(holder.isCheckShow() ? View.VISIBLE : View.GONE);
        checkBox.setChecked(holder.isChecked());
        // The listener is set again on each bind so it carries this row's position. The cast means
        // the adapter works only inside a HistoryActivity.
        view.findViewById(R.id.diandian_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HistoryActivity) getContext()).showPop(position);
            }
        });
        return view;
    }
}
