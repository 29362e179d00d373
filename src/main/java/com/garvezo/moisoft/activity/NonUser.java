/*
 * Records moi received from a relation outside the app and posts it to moisezhuthuga.php. The
 * relation and user ids come from the intent, the function from a fixed spinner list, and the
 * other values from the form fields. Send needs one of the two amounts and a counter number. A
 * true answer shows a dialog with the transaction and serial numbers, with its SMS button hidden,
 * and clears the entry fields except the function and counter.
 */
package com.garvezo.moisoft.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvezo.moisoft.R;
import com.garvezo.moisoft.databinding.ActivityNonUserBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Records moi received from a relation who is not a user of the app. Only a user with the
 * moi_peruthal subscription gets here (SpecificPersonActivity checks it), and the server checks it
 * again.
 */
public class NonUser extends AppCompatActivity {
    /**
     * The spinner's entries; the selected text itself is sent as "function".
     */
    private static final String[] FUNCTIONS = {"காதணி விழா", "திருமண விழா", "மொய் விருந்து",
            "பிற விழாக்கள்", "Others"};
    ActivityNonUserBinding binding;
    String relative_id, user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNonUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        relative_id = getIntent().getStringExtra("relative_id");
        user_id = getIntent().getStringExtra("user_id");

        ArrayAdapter<String> functions = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, FUNCTIONS);
        functions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.funcName.setAdapter(functions);

        binding.cancelMoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.sendMoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either amount is enough; for example, a new amount of "100" alone passes. The
                // amounts are not trimmed, unlike the counter, so a lone space counts as an entry.
                if (binding.moiTxt.getText().toString().isEmpty() && binding.outTxt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter மொய் (or) புதுநடை", Toast.LENGTH_LONG).show();
                } else if (binding.counter.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter the counter number", Toast.LENGTH_LONG).show();
                } else {
                    sendMoi();
                }
            }
        });
    }

    private void sendMoi() {
        Map<String, String> para = new HashMap<>();
        para.put("moisezhuthuga", "true");
        para.put("nonuser", "true");
        para.put("userid", user_id);
        para.put("relativeid", relative_id);
        // The spinner is filled from a fixed non-empty array, so a selected item is present to
        // read.
        para.put("function", binding.funcName.getSelectedItem().toString());
        // The number of times is not required and may be sent as an empty string.
        para.put("no_of_times", binding.timeTxt.getText().toString());
        para.put("old_amount", binding.moiTxt.getText().toString());
        para.put("new_amount", binding.outTxt.getText().toString());
        para.put("notes", binding.notes.getText().toString());
        para.put("counter", binding.counter.getText().toString().trim());
        BackendRequest.post(this, "moisezhuthuga.php", para, new BackendRequest.OnSuccess() {
            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                final Dialog dialog = new Dialog(NonUser.this);
                dialog.setContentView(R.layout.moi_complete_dialog);
                ((TextView) dialog.findViewById(R.id.transaction_no)).setText(json.getString("transactionId"));
                ((TextView) dialog.findViewById(R.id.serial_no)).setText(json.getString("serialNo"));
                // The SMS action is hidden for a relation who is not an app user.
                dialog.findViewById(R.id.send_sms).setVisibility(View.GONE);
                dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The counter and function are kept, so several entries in a row reuse them; only
                // the per-entry fields are cleared.
                binding.timeTxt.setText("");
                binding.moiTxt.setText("");
                binding.outTxt.setText("");
                binding.notes.setText("");
                dialog.show();
            }
        });
    }
}
