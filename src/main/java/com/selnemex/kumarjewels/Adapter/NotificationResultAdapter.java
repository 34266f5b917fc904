/*
 * Supplies notification rows to a ListView through BaseAdapter, each showing a title, the date and
 * time, and the message. Each row's views are cached in a Result_Holder stored as the view's tag
 * and reused when the list hands back a convertView. Tapping a row writes its notification id to
 * the static GlobalClass.strNotification_ID. It then calls notificationMoveToPage with the
 * activity, the screen type, the id and the application.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class NotificationResultAdapter extends BaseAdapter {

    private Activity activity;
    private List<Element> arrResultList;
    /**
     * Not read by this adapter itself, only passed through to notificationMoveToPage on a tap.
     */
    private Kumar_Application kumarApplication;
    private GlobalClass globalClass;

    public NotificationResultAdapter(Activity activity, List<Element> arrResultList, Kumar_Application kumarApplication) {
        this.activity = activity;
        this.arrResultList = arrResultList;
        this.kumarApplication = kumarApplication;
        globalClass = new GlobalClass();

    }

    @Override
    public int getCount() {
        return arrResultList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the Element, so a caller using getItem gets back
        // the index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Result_Holder {
        public LinearLayout loutResult;
        public TextView txtTitle;
        public LinearLayout loutDetail;
        public TextView txtDescription;
        public TextView txtDuration;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Result_Holder holder;
        final Element arrItem = arrResultList.get(position);
        // A null convertView means a new row, which is inflated and has its holder cached in the
        // tag. Otherwise the cached holder is fetched and rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_notification, null);
            holder = new Result_Holder();
            holder.loutResult = convertView.findViewById(R.id.loutResult);
            holder.loutDetail = convertView.findViewById(R.id.loutDetail);
            holder.txtTitle = convertView.findViewById(R.id.txtTitle);
            holder.txtDescription =  convertView.findViewById(R.id.txtDescription);
            holder.txtDuration = convertView.findViewById(R.id.txtDuration);
            convertView.setTag(holder);
        } else {
            holder = (Result_Holder) convertView.getTag();
        }
        holder.txtTitle.setText(arrResultList.get(position).getTitle());
        // Date and time are joined with three spaces into one line, for example "date   time".
        holder.txtDuration.setText(arrResultList.get(position).getDate() + "   " + arrResultList.get(position).getTime());
        holder.txtDescription.setText(arrResultList.get(position).getMessage());
        // The listener is replaced on each getView, so a reused row acts on the Element it now
        // shows.
        holder.loutResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared static state: the id is set before navigation so code reached through
                // notificationMoveToPage can read it.
                GlobalClass.strNotification_ID = arrItem.getNotification_Id();
                globalClass.notificationMoveToPage(activity, arrItem.getScreenType(), arrItem.getNotification_Id(), kumarApplication);
            }
        });
        return convertView;
    }
}
