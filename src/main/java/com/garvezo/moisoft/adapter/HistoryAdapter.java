/*
 * Binds a list of History_Model records to history_design rows in a RecyclerView. Each bind
 * colours the row by transaction direction, fills in the text fields and picks a pending or done
 * icon. The note and its separator show only when a real note exists. The adapter keeps the list
 * it was given and reports that list's size as the item count.
 */
package com.garvezo.moisoft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.Model.History_Model;
import com.garvezo.moisoft.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    List<History_Model> history_models;
    Context context;

    /**
     * Keeps the caller's list reference, so later changes to that list appear only after the
     * caller notifies the adapter.
     */
    public HistoryAdapter(List<History_Model> history_models, Context context)
    {
        this.history_models = history_models;
        this.context = context;
    }

    @NonNull
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_design, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder holder, int position)
    {
        History_Model history_model = history_models.get(position);
        // Any transaction type that contains "from" gets from_color. Every other value, including
        // an empty string, gets to_color.
        if (history_model.getTransaction_type().contains("from"))
        {
            holder.card.setBackgroundResource(R.color.from_color);
        }
        else
        {
            holder.card.setBackgroundResource(R.color.to_color);
        }
        holder.fun_name.setText(history_model.getFunctionName());
        holder.moi.setText(history_model.getOld_amt());
        holder.puthunadai.setText(history_model.getNew_amt());
        // Keeps the first ten characters of the time string. A value shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        holder.date_time.setText(history_model.getTime().substring(0, 10));
        holder.tran_no.setText(history_model.getTranscation_id());
        // Only the exact status "pending" shows the wait icon; any other status shows the tick.
        if (history_model.getStatus().equals("pending"))
        {
            holder.status.setImageResource(R.drawable.wait);
        }
        else
        {
            holder.status.setImageResource(R.drawable.tick);
        }

        // A note shows only if it is non-null, non-empty and does not contain the text "null", so
        // a server value of "null" stays hidden. Both branches set visibility because a recycled
        // row keeps whatever the previous item set.
        if(history_model.getKuripu()!=null && !history_model.getKuripu().isEmpty() && !history_model.getKuripu().contains("null"))
        {
            holder.notes.setVisibility(View.VISIBLE);
            holder.sep.setVisibility(View.VISIBLE);
            holder.notes.setText(history_model.getKuripu());
        }
        else
        {
            holder.notes.setVisibility(View.GONE);
            holder.sep.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return history_models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView fun_name, moi, date_time, puthunadai, tran_no, notes;
        View sep;
        LinearLayout card;
        ImageView status;


        public ViewHolder(View itemView)
        {

            super(itemView);
            fun_name = itemView.findViewById(R.id.func_name);
            moi = itemView.findViewById(R.id.moi);
            puthunadai = itemView.findViewById(R.id.puthunadai);
            date_time = itemView.findViewById(R.id.date_time);
            tran_no = itemView.findViewById(R.id.tran_no);
            status = itemView.findViewById(R.id.status_icon);
            card = itemView.findViewById(R.id.card);
            notes = itemView.findViewById(R.id.notes);
            sep = itemView.findViewById(R.id.sep);
        }
    }
}
