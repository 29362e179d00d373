/*
 * Shows notifications as rows of text and an image. Each row's image is loaded by Picasso from
 * Config.imageUrl joined to the notification's photo name.
 */
package com.garvezo.moisoft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.activity.Config;
import com.garvezo.moisoft.network.response.Notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.RecyclerViewHolder> {
    private List<Notification> adapterNotify =new ArrayList<>();
    /**
     * Read from Config.imageUrl when the class loads, and shared by all instances; it is joined to
     * the photo name with no separator added.
     */
    public static String image_url = Config.imageUrl;
    String id;
    Context context;


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tv_function;
        ImageView img_function;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_function = itemView.findViewById(R.id.tv_function);
            img_function = itemView.findViewById(R.id.img_function);
        }
    }

    public NotificationAdapter(Context context,List<Notification>adapterNotify) {
        this.context = context;
        this.adapterNotify = adapterNotify;

    }

    /**
     * Every row reports the same type, so one layout and one holder class serve the whole list.
     */
    @Override
    public int getItemViewType(int position){
        return 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_notification_row, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Notification notification = adapterNotify.get(position);

        // Get the data model
        String imageName = notification.getPhoto1();
        // For a photo name "a.jpg" the URL is image_url followed directly by "a.jpg"; if getPhoto1
        // returns null, Java concatenation appends the text "null".
        String categoryImageUrl = image_url+imageName;
        holder.tv_function.setText(notification.getDetails());
        // Picasso loads the image asynchronously into the view; a new load into a recycled view
        // replaces the earlier one.
        Picasso.get().load(categoryImageUrl).into(holder.img_function);





    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (adapterNotify == null) return 0;
        return adapterNotify.size();
    }



}
