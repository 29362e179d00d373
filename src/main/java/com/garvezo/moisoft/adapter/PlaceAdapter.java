/*
 * Lists places with two counts per row and filters them by a case-insensitive substring of the
 * place name. arrayList holds the rows shown, while fullList keeps the list given to the
 * constructor as the source for each filter pass, so clearing the filter restores every place.
 * Tapping a row opens SpecificPlaceActivity for that place when a network is available. With no
 * network, the tap shows a dialog that can open the system settings.
 */
package com.garvezo.moisoft.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.R;
import com.garvezo.moisoft.activity.SpecificPlaceActivity;
import com.garvezo.moisoft.network.response.LoginPlace;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.ViewHolder> {
    /**
     * The rows currently shown; publishResults replaces it with either a new filtered list or
     * fullList itself.
     */
    private List<LoginPlace> arrayList = new ArrayList<>();
    // Unfiltered list, the source for every filter pass
    private List<LoginPlace> fullList;
    private Context context;
    private String id;
    private String expireDate;
    FilteredList filteredList;
    ProgressDialog progress;

    public PlaceAdapter(Context context, List<LoginPlace> arrayList,String id,String expireDate) {
        this.arrayList = arrayList;
        // Both fields point to the same list at first; filtering reassigns arrayList only, so
        // fullList never changes.
        this.fullList = arrayList;
        this.context = context;
        this.id = id;
        this.expireDate = expireDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_row,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final LoginPlace loginPlace = arrayList.get(position);
        final String names = loginPlace.getPlace();
        viewHolder.tv_place.setText(loginPlace.getPlace());
        // Shows the two counts as "a / b", for example 3 and 10 give "3 / 10".
        viewHolder.tv_persons_count.setText(loginPlace.getCount_red() + " / " + loginPlace.getCount());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInternetOn()) {
                    String categoryId = loginPlace.getPlaceId();
                    Intent intent = new Intent(context, SpecificPlaceActivity.class);
                    // Needed because starting an activity from a Context that is not an Activity
                    // requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("category_id", categoryId);
                    intent.putExtra("category_name", names);
                    intent.putExtra("id", id);
                    // The extra is left out for a null or empty date, so the receiver sees no
                    // "expire_date" key rather than an empty value.
                    if(expireDate!=null && !expireDate.isEmpty()){
                        intent.putExtra("expire_date", expireDate);
                    }
                    context.startActivity(intent);
                } else {
                    // The dialog is cancelable; SETTINGS opens the system settings screen and OK
                    // only dismisses it.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setTitle("Internet disconnected");
                    builder1.setMessage("Turn on data or Wi-Fi in Settings.");
                    builder1.setCancelable(true);
                    builder1.setPositiveButton(
                            "SETTINGS",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                    context.startActivity(intent);
                                }
                            });

                    builder1.setNeutralButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
            }
        });
    }


    /**
     * One Filter is created on first use and reused after that.
     */
    public Filter getFilter() {
          if (filteredList == null) {
              filteredList = new FilteredList();
          }
            return filteredList;
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_place;
        private TextView tv_persons_count;

        public ViewHolder(View view) {
            super(view);
            tv_place = view.findViewById(R.id.tv_place);
            tv_persons_count = view.findViewById(R.id.tv_total_persons);
        }
    }

          private class FilteredList extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null or empty constraint returns the full list, which clears the filter.
                if (constraint != null && constraint.length() > 0) {
                    ArrayList<LoginPlace> tempList = new ArrayList<>();
                    for (LoginPlace loginPlace : fullList) {
                        // Both sides are lowercased, so "ch" matches "Chennai"; getPlace must not
                        // return null for any place.
                        if (loginPlace.getPlace().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            tempList.add(loginPlace);
                        }
                    }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;

                } else {
                    filterResults.count = fullList.size();
                    filterResults.values = fullList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering; values is always a List of
                // LoginPlace, either tempList or fullList.
                arrayList = (List<LoginPlace>) results.values;
                notifyDataSetChanged();
            }
        }
         /**
          * Returns true only when an active network exists and is connected or connecting; the row
          * click calls it to choose between opening the place and showing the dialog.
          */
         public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

       if (connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }
}
