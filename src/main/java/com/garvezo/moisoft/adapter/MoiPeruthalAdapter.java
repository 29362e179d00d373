/*
 * Binds MoiPeruthal_Model records to moi_peruthal_design rows and lets each row act on its own
 * transaction. Binding fills the texts, colours the row by type, and uses the status to choose
 * between the print icon and the share button. Tapping print on a pending record sends a GET that
 * marks it received and, on success, updates both the row and the model's status. On a received
 * record the same tap requests an SMS instead. The share button passes the row position to
 * OnItemShareListener, and its icon shows whether a saved image exists for that transaction.
 */
package com.garvezo.moisoft.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvezo.moisoft.Model.MoiPeruthal_Model;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.activity.Config;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoiPeruthalAdapter extends RecyclerView.Adapter<MoiPeruthalAdapter.ViewHolder>
{
    Context context;
    List<MoiPeruthal_Model> moiPeruthal_models;
    /**
     * Tran_Id and message are shared by the whole adapter and hold the values from whichever row's
     * request ran last. User_Id comes from the constructor and goes into every receive request.
     */
    String User_Id, Tran_Id, message;
    /**
     * When this is false, the share button stays hidden on every row, even for received records.
     */
    boolean isShowShareIcon;

    /**
     * Called when a share button is tapped, with the position the row had when it was bound.
     */
    public interface OnItemShareListener {
        void onItemClick(int position);
    }

    private OnItemShareListener onItemShareListener = null;

    public MoiPeruthalAdapter(Context context, List<MoiPeruthal_Model> moiPeruthal_models, String User_Id, OnItemShareListener onItemShareListener, boolean isShowShareIcon)
    {
        this.moiPeruthal_models = moiPeruthal_models;
        this.onItemShareListener = onItemShareListener;
        this.context = context;
        this.User_Id = User_Id;
        this.isShowShareIcon = isShowShareIcon;
    }

    @Override
    public MoiPeruthalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_peruthal_design, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoiPeruthalAdapter.ViewHolder holder, final int position)
    {
        final MoiPeruthal_Model mpl = moiPeruthal_models.get(position);
        holder.fun_name.setText(mpl.getFunction());
        // Server text that contains "null" is shown as "-". This also hides any name or address
        // that merely contains that word.
        if (!mpl.getAddress().contains("null"))
        {
            holder.address.setText(mpl.getAddress());
        }
        else
        {
            holder.address.setText("-");
        }
        if (!mpl.getNamee().contains("null"))
        {
            holder.name.setText(mpl.getNamee());
        }
        else
        {
            holder.name.setText("-");
        }
        holder.new_amt.setText(mpl.getNew_amt());
        holder.old.setText(mpl.getOld_amt());
        // Wraps the value in brackets; for example, transaction id 57 shows as "(57)".
        holder.tran_no.setText(String.format("(%s)", mpl.getTransaction_Id()));
        holder.counter.setText(String.format("(%s)", mpl.getCounter()));
        holder.times.setText(mpl.getTimes());
        // Pending rows show the cash-in-hand icon as an action and never show the share button.
        // All other rows hide the icon and show share only when isShowShareIcon is set. Both
        // branches set both views because the holder may come from a row in the other state.
        if (mpl.getStatus().contains("pending"))
        {
            holder.print.setVisibility(View.VISIBLE);
            holder.print.setImageResource(R.drawable.cash_hand);

            holder.btn_share.setVisibility(View.GONE);
        }
        else
        {
            holder.print.setVisibility(View.GONE);
            holder.btn_share.setVisibility(isShowShareIcon ? View.VISIBLE : View.GONE);
        }

        // Rows whose type contains "mobile" get from_mobile and all others get from_direct. A
        // receive tap later replaces this colour until the row is bound again.
        if (mpl.getType().contains("mobile"))
        {
            holder.card.setBackgroundResource(R.color.from_mobile);
        }
        else
        {
            holder.card.setBackgroundResource(R.color.from_direct);
        }

        holder.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (mpl.getStatus().contains("pending"))
                {
                    // Stays disabled until a reply or an error arrives, so repeated taps do not
                    // send duplicate receive requests.
                    holder.print.setEnabled(false);
                    Tran_Id = mpl.getTransaction_Id();
                    // Each tap builds its own queue, and the listeners stop it after the one
                    // reply.
                    RequestQueue queue = Volley.newRequestQueue(context);
                    String url = Config.Base_Url + "mobilewebservice/garvezo_app/moiperudhal_received.php?userid=" + User_Id + "&moiperudhal=true&transaction_id=" + Tran_Id;
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            queue.stop();

                            try {
                                JSONObject res = new JSONObject(response);
                                if (res.getString("status").contains("true")) {
                                    holder.print.setVisibility(View.GONE);
                                    holder.card.setBackgroundResource(R.color.from_color);
                                    holder.btn_share.setVisibility(isShowShareIcon ? View.VISIBLE : View.GONE);

                                    // Updating the model keeps the received state when this row
                                    // scrolls away and is bound again.
                                    mpl.setStatus("received");
                                    message = res.getString("message");
                                } else {
                                    // A false status puts back the full pending look with
                                    // to_color, which differs from the from_mobile or from_direct
                                    // colour chosen at bind time.
                                    holder.btn_share.setVisibility(View.GONE);
                                    mpl.setStatus("pending");
                                    holder.print.setVisibility(View.VISIBLE);
                                    holder.print.setImageResource(R.drawable.cash_hand);
                                    holder.card.setBackgroundResource(R.color.to_color);
                                    message = res.getString("message");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not JSON, or that lacks status or message, shows
                                // the same text as a network failure.
                                message = "Please connect the internet.";
                            }
                            // Shown for success, refusal and parse failure alike; the icon is
                            // enabled again after it.
                            Toast.makeText(context, " " + message, Toast.LENGTH_SHORT).show();
                            holder.print.setEnabled(true);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            queue.stop();
                            // Enables the icon again so the user can retry; the record's status is
                            // not changed.
                            holder.print.setEnabled(true);
                            Toast.makeText(context, "Please connect the internet.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    stringRequest.setShouldCache(false);
                    queue.add(stringRequest);
                }
                else if (mpl.getStatus().contains("received"))
                {
                    // For a received record the tap asks the server to send an SMS for the
                    // transaction. The status is not changed and the icon is not disabled.
                    holder.print.setEnabled(true);
                    RequestQueue queue = Volley.newRequestQueue(context);
                    String url = Config.Base_Url + "mobilewebservice/garvezo_app/moisezhuthuga.php?sendsms=true&transaction_id=" + mpl.getTransaction_Id();
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            queue.stop();

                            try {
                                JSONObject res = new JSONObject(response);
                                if (res.getString("status").contains("true")) {
                                    Toast.makeText(context, " " + res.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, " " + res.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A reply that cannot be parsed is only logged, and no toast
                                // appears.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            queue.stop();
                            Toast.makeText(context, "Please connect the internet.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    stringRequest.setShouldCache(false);
                    queue.add(stringRequest);
                }
            }
        });

        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when this row was bound.
                if (onItemShareListener != null)
                    onItemShareListener.onItemClick(position);
            }
        });

        // Any exception during the file check is caught and ignored, and the share icon keeps
        // whatever drawable it already had.
        try {
            // Looks for Pictures/Moisoft/<transaction id>.jpg under the app's external files
            // directory; for example, id 57 checks Moisoft/57.jpg. If the file exists the share
            // icon turns green.
            File pictureFileDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Moisoft");
            String filename = pictureFileDir.getPath() + File.separator + mpl.getTransaction_Id() + ".jpg";
            boolean fileExist = new File(filename).exists();
            if (fileExist)
                holder.btn_share.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_whatsapp_green));
            else
                holder.btn_share.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_whatsapp));
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return moiPeruthal_models.size();
    }

    /**
     * Some field names differ from their view ids: print maps to print_img and card maps to
     * back_color.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView fun_name, new_amt, old, address, tran_no, counter, name, times;
        public ImageView print;
        public LinearLayout card;
        public ImageView btn_share;

        public ViewHolder(View itemView) {

            super(itemView);
            fun_name = itemView.findViewById(R.id.f_name);
            new_amt = itemView.findViewById(R.id.new_amt);
            old = itemView.findViewById(R.id.old_amt);
            address = itemView.findViewById(R.id.address);
            name = itemView.findViewById(R.id.name);
            tran_no = itemView.findViewById(R.id.transcation_no);
            counter = itemView.findViewById(R.id.counter);
            times = itemView.findViewById(R.id.times);
            print = itemView.findViewById(R.id.print_img);
            btn_share = itemView.findViewById(R.id.btn_share);
            card = itemView.findViewById(R.id.back_color);
        }

    }
}
