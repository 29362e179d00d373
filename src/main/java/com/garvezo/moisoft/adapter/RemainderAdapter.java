/*
 * Shows stored reminders with their message, date, time, relation and location. A row's delete
 * button calls DBManager.update with that reminder's id and then replaces the current screen with
 * a new RemainderActivity. That step needs the adapter's context to be an Activity.
 */
package com.garvezo.moisoft.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.R;
import com.garvezo.moisoft.activity.RemainderActivity;
import com.garvezo.moisoft.database.DBManager;
import com.garvezo.moisoft.network.response.NotificationData;

import java.util.ArrayList;

public class RemainderAdapter extends RecyclerView.Adapter<RemainderAdapter.RecyclerViewHolder> {
    private ArrayList<NotificationData> mRemainderList=new ArrayList<>();

    Context context;
    DBManager dbManager;


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tv_function;
        TextView tv_date_time;
        TextView tv_relation_name;
        ImageView deleteButton;



        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_function = itemView.findViewById(R.id.tv_function);
            tv_date_time = itemView.findViewById(R.id.date_time);
            tv_relation_name = itemView.findViewById(R.id.relation_name);
            deleteButton = itemView.findViewById(R.id.delete_button);




        }
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount does not check for
     * null.
     */
    public RemainderAdapter(Context context,ArrayList<NotificationData> mRemainderList,DBManager dbManager) {
        this.context = context;
        this.mRemainderList = mRemainderList;
        this.dbManager = dbManager;

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.remainder_row, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final NotificationData notification = mRemainderList.get(position);
        // Get the data model
        holder.tv_function.setText(notification.getMessage());
        // The stored month is shown plus one, so a stored "0" displays as 1; a non-numeric month
        // throws NumberFormatException during binding.
        int month=Integer.parseInt(notification.getMonth());
        // Values are printed as stored with no zero padding, so hour 9 and minute 7 show as "9 :
        // 7".
        holder.tv_date_time.setText(notification.getDayOfMonth()+"-"+(month+1)+"-"+notification.getYear()
        +", "+notification.getHour()+" : "+notification.getMinute());

        holder.tv_relation_name.setText(notification.getRelationName()+", "+notification.getLocation());
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string id is parsed to int for DBManager; a non-numeric id throws before the
                // update runs.
                int id=Integer.parseInt(notification.getId());
                try{
                    dbManager.update(id, 1);
                }catch (RuntimeException e){
                    e.printStackTrace();
                }
                // The cast requires the context to be an Activity; the current screen is finished
                // and a new RemainderActivity is started in its place.
                Intent intent = new Intent(context, RemainderActivity.class);
                ((Activity)context).finish();
                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return mRemainderList.size();
    }


}
