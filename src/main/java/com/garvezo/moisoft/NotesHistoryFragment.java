/*
 * Shows the note history for one user and relation in a list. onCreateView reads both ids from the
 * fragment arguments, starts an asynchronous getNotes request through Retrofit, and gives the
 * RecyclerView a LinearLayoutManager. The adapter is attached only later, when a response with a
 * body arrives. A failed request shows a short toast asking for a connection.
 */
package com.garvezo.moisoft;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.adapter.NotesHistoryAdapter;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.Notes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotesHistoryFragment extends Fragment {
    RecyclerView notesHistory_recyclerview;

    NotesHistoryAdapter notesHistoryAdapter;

    Context context;

    Notes notes;

    ApiServices stationClient;

    String relation_id, user_id;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so any input
     * must come through the arguments bundle.
     */
    public NotesHistoryFragment() {
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_noteshistory, container, false);

        // The arguments must carry the keys userid and relationid before the fragment is shown;
        // with no arguments bundle, getArguments() returns null and this line throws.
        user_id = getArguments().getString("userid");
        relation_id = getArguments().getString("relationid");

        // The request starts before the RecyclerView field is assigned. This relies on the
        // callback being delivered on the main thread, as Retrofit does by default on Android, so
        // it cannot run until onCreateView has returned.
        getNotes();
        LinearLayoutManager mLayoutManagat = new LinearLayoutManager(getActivity());
        notesHistory_recyclerview = v.findViewById(R.id.notescard_recycler_view);
        notesHistory_recyclerview.setLayoutManager(mLayoutManagat);

        return v;
    }

    private void getNotes() {
        stationClient = ServiceGenerator.createService(ApiServices.class);
        // A new service proxy is made on every call, and the operation string select is passed
        // after the two ids.
        Call<Notes> call = stationClient.getNotes(user_id, relation_id, "select");

        call.enqueue(new Callback<Notes>() {
            @Override
            public void onResponse(Call<Notes> call, Response<Notes> response) {

                notes = response.body();


                // A null body leaves the list without an adapter.
                if (notes != null) {
                    notesHistoryAdapter = new NotesHistoryAdapter(getActivity(), notes.getData(), user_id, relation_id);
                    notesHistory_recyclerview.setAdapter(notesHistoryAdapter);

                }

            }

            @Override
            public void onFailure(Call<Notes> call, Throwable t) {
                // The toast takes its context from the RecyclerView, which is assigned by the time
                // any callback runs.
                Toast.makeText(notesHistory_recyclerview.getContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
