/*
 * Shows the transactions between the user and one relation, with both ids taken from the starting
 * intent. getHistory GETs relation_history.php with the two ids URL-encoded and rebuilds the list
 * from the "Data" array. It then swaps in a fresh HistoryAdapter, and it runs at creation and on
 * every swipe refresh. The notes fragment below is added once, getting the same ids under the keys
 * "userid" and "relationid".
 */
package com.garvezo.moisoft.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvezo.moisoft.Model.History_Model;
import com.garvezo.moisoft.NotesHistoryFragment;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.adapter.HistoryAdapter;
import com.garvezo.moisoft.databinding.ActivityHistoryBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The moi between the user ("u_id") and one relation ("r_id"), with the relation's notes below.
 */
public class HistoryActivity extends AppCompatActivity {
    ActivityHistoryBinding binding;
    String user_id, relation_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        user_id = getIntent().getStringExtra("u_id");
        relation_id = getIntent().getStringExtra("r_id");

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.specificRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHistory();
                // The spinner stops as soon as the request is queued, not when its answer arrives.
                binding.specificRefreshLayout.setRefreshing(false);
            }
        });
        getHistory();

        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("userid", user_id);
            bundle.putString("relationid", relation_id);
            NotesHistoryFragment fragment = new NotesHistoryFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, fragment).commit();
        }
    }

    private void getHistory() {
        String url = Config.Base_Url + "mobilewebservice/garvezo_app/relation_history.php?userid=" + Uri.encode(user_id)
                + "&relation_id=" + Uri.encode(relation_id);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each answer starts from an empty list. A non-true status leaves it empty, and a
                // JSONException midway keeps the rows parsed so far, for example two rows if the
                // third object lacks "Id".
                List<History_Model> history = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("status").contains("true")) {
                        JSONArray data = json.getJSONArray("Data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);
                            history.add(new History_Model(obj.getString("Id"), obj.getString("from_id"), obj.getString("to_id"),
                                    obj.getString("relative_from_id"), obj.getString("relative_to_id"), obj.getString("transaction_id"),
                                    obj.getString("function"), obj.getString("no_of_times"), obj.getString("old_amount"),
                                    obj.getString("new_amount"), obj.getString("notes"), obj.getString("status"),
                                    obj.getString("transaction_type"), obj.getString("created_at"), obj.getString("notes")));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The no-data text shows whenever the list ends empty, whether from no rows, a
                // false status or a parse failure.
                binding.nodata.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
                // A new adapter replaces the old one on every answer rather than updating it.
                binding.historyList.setAdapter(new HistoryAdapter(history, HistoryActivity.this));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the previous list and no-data state stay on screen.
                Toast.makeText(getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
            }
        });
        stringRequest.setShouldCache(false);
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
