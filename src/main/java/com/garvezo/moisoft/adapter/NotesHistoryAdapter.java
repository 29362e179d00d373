/*
 * Shows a list of notes as rows and lets the user delete or edit each note through a dialog, with
 * each change sent to the server through the ApiServices client from ServiceGenerator. Binding a
 * row creates the client and writes the shared note_id field. Each dialog's confirm button writes
 * note_id again for its own note just before queuing the request, because the delete and update
 * calls read the id from that field rather than from a parameter. A successful reply removes the
 * note from the shared list, or changes its content in place, and then redraws every row. A
 * failure or a non-2xx reply only shows a toast.
 */
package com.garvezo.moisoft.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.R;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.DeleteHistoryNotes;
import com.garvezo.moisoft.network.response.NotesDatum;
import com.garvezo.moisoft.network.response.UpdateHistoryNotes;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotesHistoryAdapter extends RecyclerView.Adapter<NotesHistoryAdapter.RecyclerViewHolder> {
    /**
     * Replaced in the constructor by the caller's list, so the removal after a delete also changes
     * the caller's list.
     */
    private List<NotesDatum> adapterArrayList = new ArrayList<>();
    /**
     * Created again on every bind; both requests use whichever client was created last.
     */
    ApiServices stationClient;
    String user_id;
    String relation_id;
    NotesDatum notesDatum;
    /**
     * Written on every bind and again on each confirm, then read by both requests, so it must be
     * set right before a request is queued.
     */
    String note_id;
    Context context;
    /**
     * Holds the edited text from the dialog until the success callback stores it in the note.
     */
    String updateNotes;
    String oldNotes;


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView notesTextview;
        ImageView notesImagedelete;
        ImageView notesImageUpdate;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            notesTextview = itemView.findViewById(R.id.tv_android);
            notesImagedelete = itemView.findViewById(R.id.image);
            notesImageUpdate = itemView.findViewById(R.id.notes_update);
        }
    }

    /**
     * user_id and relation_id are sent unchanged with every delete and update request.
     */
    public NotesHistoryAdapter(Context context, List<NotesDatum> adapterArrayList,String user_id,String relation_id) {
        this.context = context;
        this.adapterArrayList = adapterArrayList;
        this.user_id = user_id;
        this.relation_id = relation_id;


    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_row, parent, false);
        return new RecyclerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        stationClient = ServiceGenerator.createService(ApiServices.class);
         // Each listener below captures this row's own note, so it acts on that note even after
         // later binds overwrite note_id.
         final NotesDatum notesDatum = adapterArrayList.get(position);

        // Get the data model
         note_id=notesDatum.getId();
        holder.notesTextview.setText(notesDatum.getContent());


        holder.notesImagedelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle("Delete Notes");
                builder1.setMessage("Sure want to delete..?");
                builder1.setPositiveButton(
                        "YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Reset here because binding other rows after this listener was
                                // set may have overwritten note_id.
                                note_id = notesDatum.getId();
                                deleteNotes(notesDatum);
                            }
                        });

                builder1.setNeutralButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });


                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });


        // Opens an edit dialog prefilled with the note's current text; confirming with non-empty
        // text sends the update.
        holder.notesImageUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                makeDialog(notesDatum.getContent());
            }

            private void makeDialog(String content) {
                AlertDialog.Builder alertDialog = new
                        AlertDialog.Builder(context);

                alertDialog.setTitle("Update Notes");
                // The field is built in code and set as the whole dialog view, and the positive
                // button reads its text.
                final EditText update= new EditText(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                update.setLayoutParams(lp);
                alertDialog.setView(update);
                update.setText(content);


                alertDialog.setIcon(R.drawable.ic_update_black_24dp);

                alertDialog.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                updateNotes = update.getText().toString();
                                // Only an empty string is rejected, for example "" shows the toast
                                // and sends nothing; a single space is not empty and is sent.
                                if (!updateNotes.isEmpty()) {
                                    note_id = notesDatum.getId();
                                    UpdateNotes(position);
                                }else{
                                    Toast.makeText(context,"Please enter the Notes",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alertDialog.show();
            }

            private void UpdateNotes(int position) {
                // Sends the action "update" with the user, relation, current note_id and the
                // edited text.
                Call<UpdateHistoryNotes> call = stationClient.updateHistoryNotesCall(user_id,relation_id,"update",note_id,updateNotes);
                call.enqueue(new Callback<UpdateHistoryNotes>() {
                    @Override
                    public void onResponse(Call<UpdateHistoryNotes> call, Response<UpdateHistoryNotes> response) {
                        // Retrofit calls onResponse for any HTTP reply, error codes included.
                        if (!response.isSuccessful()) {
                            Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(context, "Press the back button", Toast.LENGTH_SHORT).show();
                        // The note object is the one held in the list, so changing it in place
                        // lets the redraw show the new text without fetching the list again.
                        notesDatum.setContent(updateNotes);
                        notifyDataSetChanged();




                    }

                    @Override
                    public void onFailure(Call<UpdateHistoryNotes> call, Throwable t) {
                        Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });

    }


    /**
     * Sends a delete for the current note_id, then removes that note's row once the server
     * accepts the delete.
     */
    private void deleteNotes(final NotesDatum notesDatum) {
        // Sends the action "delete" with the note_id set by the YES handler just before this call.
        Call<DeleteHistoryNotes> call = stationClient.deleteHistoryNotesCall(user_id,relation_id,"delete",note_id);
        call.enqueue(new Callback<DeleteHistoryNotes>() {
            @Override
            public void onResponse(Call<DeleteHistoryNotes> call, Response<DeleteHistoryNotes> response) {
                if (response.isSuccessful()) {
                    removeItem();
                } else {
                    Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();
                }
            }

            private void removeItem() {
                // The row is found by its note, as other rows may have been removed or moved
                // since the delete was sent.
                adapterArrayList.remove(notesDatum);
                notifyDataSetChanged();


            }

            @Override
            public void onFailure(Call<DeleteHistoryNotes> call, Throwable t) {
                Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();

            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of throwing.
        if (adapterArrayList == null) return 0;
        return adapterArrayList.size();

    }

   /**
    * Returns true only when an active network exists and is connected or connecting, and false
    * when there is no active network.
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
