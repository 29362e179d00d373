/*
 * Binds a place's relations to rows that show name, mobile, place and a photo loaded through
 * Picasso. Two lists share the data: fullList keeps the constructor's list, and arrayList is what
 * is shown and what the filter replaces. Positions given to getRelId and to the long-press
 * callback refer to the shown list. A tap starts SpecificPersonActivity with the user id, the
 * photo and the whole row object; a long press is forwarded to the listener set with
 * setOnLongClick.
 */
package com.garvezo.moisoft.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.R;
import com.garvezo.moisoft.activity.Config;
import com.garvezo.moisoft.activity.SpecificPersonActivity;
import com.garvezo.moisoft.network.response.SpecificPlace;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the relations of one place. A tap opens the relation, a long press is handed to the
 * screen's OnLongClick, and the list can be filtered by name or mobile.
 */
public class SpecificPlaceAdapter extends RecyclerView.Adapter<SpecificPlaceAdapter.ViewHolder> {
    /**
     * Starts as the same list object as fullList and is swapped for each filter result.
     */
    private List<SpecificPlace> arrayList;
    // Unfiltered list, the source for every filter pass
    private List<SpecificPlace> fullList;
    private Context context;
    /**
     * Passed on unchanged as the "id" extra of every relation screen opened from this list.
     */
    private String userId;
    private OnLongClick onLongClick;
    private FilteredList filteredList;

    public interface OnLongClick {
        void on_long_click(int position);
    }

    public SpecificPlaceAdapter(Context context, List<SpecificPlace> arrayList, String userId) {
        this.context = context;
        this.arrayList = arrayList;
        this.fullList = arrayList;
        this.userId = userId;
    }

    public void setOnLongClick(OnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    /**
     * The position is in the shown, possibly filtered list, so it matches the row the user pressed
     * rather than the original index.
     */
    public String getRelId(int position) {
        return arrayList.get(position).getId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final SpecificPlace specificPlace = arrayList.get(position);
        viewHolder.tv_username.setText(specificPlace.getName());
        viewHolder.tv_mobile.setText(specificPlace.getMobile());
        viewHolder.tv_placename.setText(specificPlace.getPlace());
        // The URL is Config.imageUrl followed by the row's photo name; the user drawable shows
        // while loading and on error.
        Picasso.get().load(Config.imageUrl + specificPlace.getPhoto()).placeholder(R.drawable.user).error(R.drawable.user).into(viewHolder.img_user);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SpecificPersonActivity.class);
                // NEW_TASK lets the activity start even when the context given to the adapter is
                // not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", userId);
                intent.putExtra("image", specificPlace.getPhoto());
                // The row object itself travels in the intent, which requires SpecificPlace to be
                // Parcelable or Serializable.
                intent.putExtra("SpecificPlace", specificPlace);
                context.startActivity(intent);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClick != null) {
                    // The position is read at press time rather than captured at bind time, so it
                    // stays right after rows move; it can be NO_POSITION (-1) while a layout
                    // update is pending.
                    onLongClick.on_long_click(viewHolder.getAdapterPosition());
                }
                // Returning true consumes the press, so a long press does not also fire the tap.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter rather than a crash.
        return arrayList == null ? 0 : arrayList.size();
    }

    public Filter getFilter() {
        // Created on the first call and reused afterwards, so every caller shares one filter.
        if (filteredList == null) {
            filteredList = new FilteredList();
        }
        return filteredList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_user;
        private TextView tv_username;
        private TextView tv_mobile;
        private TextView tv_placename;

        public ViewHolder(View view) {
            super(view);
            img_user = view.findViewById(R.id.img_user);
            tv_username = view.findViewById(R.id.tv_username);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            tv_placename = view.findViewById(R.id.tv_placename);
        }
    }

    private class FilteredList extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread, so it reads only fullList and builds a new list
            // rather than changing the shown one.
            FilterResults filterResults = new FilterResults();
            // An empty or null query returns fullList itself, which restores every row.
            List<SpecificPlace> result = fullList;
            if (constraint != null && constraint.length() > 0 && fullList != null) {
                // Names are compared in lower case while mobiles are compared as typed. For
                // example, "bhu" matches "Bhuvana" and "0101" matches "9220000101".
                String query = constraint.toString().toLowerCase();
                result = new ArrayList<>();
                for (SpecificPlace specificPlace : fullList) {
                    String name = specificPlace.getName() == null ? "" : specificPlace.getName().toLowerCase();
                    String mobile = specificPlace.getMobile() == null ? "" : specificPlace.getMobile();
                    if (name.contains(query) || mobile.contains(query)) {
                        result.add(specificPlace);
                    }
                }
            }
            filterResults.values = result;
            filterResults.count = result == null ? 0 : result.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread, replaces the shown list and redraws every row; fullList is
            // left untouched.
            arrayList = (List<SpecificPlace>) results.values;
            notifyDataSetChanged();
        }
    }
}
