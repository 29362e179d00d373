/*
 * Shows a form for adding a relation to a place, taking the place, user id and optional prefilled
 * name and mobile from the launching intent's extras. On submit it checks the name and mobile,
 * then sends them through Retrofit. When the server returns a body, it builds a one-entry
 * SpecificPlaces from the entered values and the server's new relation id. It passes that back to
 * the caller as the "new_data" result and closes.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.garvezo.moisoft.R;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.AddRelation;
import com.garvezo.moisoft.network.response.SpecificPlace;
import com.garvezo.moisoft.network.response.SpecificPlaces;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRelationActivity extends AppCompatActivity {

    EditText mPlace, mName, mMobile, mPlaceId, mOldAmount, mNewAmount, mNumberOfTimes, mNotes;
    Button addRelationButton;

    /**
     * Assigned in the submit handler rather than in onCreate, so addRelation only works when
     * called after that assignment.
     */
    private ApiServices stationClient;
    String mPlaceName, mPlaceNo, mUserId;
    private ActivityResultLauncher<String> pickImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_relation);

        addRelationButton = findViewById(R.id.new_relation_submit);
        mPlace = findViewById(R.id.place);
        mName = findViewById(R.id.name);
        mMobile = findViewById(R.id.mobile);
        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extras must carry place_name, place_no and user_id. relation_name and
        // relation_mobile only prefill the form and may be absent, leaving the fields empty.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mPlaceName = bundle.getString("place_name");
        mPlaceNo = bundle.getString("place_no");
        mUserId = bundle.getString("user_id");

        mPlace.setText(mPlaceName);
        mName.setText(bundle.getString("relation_name"));
        mMobile.setText(bundle.getString("relation_mobile"));


        addRelationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means a name of only spaces counts as empty. A mobile with inner spaces
                // keeps them.
                final String place = mPlace.getText().toString().trim();
                final String name = mName.getText().toString().trim();
                final String mobile = mMobile.getText().toString().trim();


                stationClient = ServiceGenerator.createService(ApiServices.class);

                // Checks run in order: name first, then mobile. The mobile must be exactly 10
                // characters after trimming, so an empty mobile is rejected too. Only the length
                // is checked: "98765 4321" is 10 characters and passes, while "98765 43210" has 11
                // and fails.
                if (name.isEmpty()) {
                    Toast.makeText(AddRelationActivity.this, "குறைந்தபட்சம் பெயரை உள்ளிடவும்", Toast.LENGTH_LONG).show();


                } else if (!mobile.isEmpty() && mobile.length() == 10) {
                    // The place text comes from the editable field, but the place id is always the
                    // place_no extra, so editing the place text does not change which id is sent.
                    addRelation(mUserId, place, mPlaceNo, name, mobile);
                } else {
                    Toast.makeText(AddRelationActivity.this, "Enter the Valid Mobile Number", Toast.LENGTH_LONG).show();
                }

            }
        });


    }


    private void addRelation(final String user_id, final String place, final String place_id, final String name, final String mobileNumber) {
        Call<AddRelation> callAPI = stationClient.addRelationCall(user_id, place, place_id, name, mobileNumber);
        callAPI.enqueue(new Callback<AddRelation>() {
            @Override
            public void onResponse(Call<AddRelation> call, Response<AddRelation> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses as well as for an
                // empty one. All of these show the connectivity message and keep the form open.
                AddRelation addRelation = response.body();
                if (addRelation == null) {
                    Toast.makeText(AddRelationActivity.this, "Please Check internet connectivity", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The result is assembled locally instead of being fetched again. Its id is the
                // server's relation_id, trans_id is 0, transaction_type is "from", and the wrapper
                // is marked as successful.
                SpecificPlaces specificPlace = new SpecificPlaces();
                List<SpecificPlace> specificPlaces = new ArrayList<>();
                SpecificPlace data = new SpecificPlace();
                data.setPlace(place);
                data.setReg_mobile("");
                data.setMobile(mobileNumber);
                data.setPhoto(mobileNumber);
                // The name is read again from the field when the response arrives, not taken from
                // the trimmed value captured at click time.
                data.setName(mName.getText().toString().trim());
                data.setId(addRelation.getRelation_id());
                data.setTrans_id(0);
                data.setTransaction_type("from");
                specificPlaces.add(data);
                specificPlace.setUId(user_id);
                specificPlace.setMessage("Success");
                specificPlace.setStatus(true);
                specificPlace.setData(specificPlaces);

                // return the new relation to the calling activity
                Intent intent = new Intent();
                // The caller reads this under the "new_data" key. Nothing is returned on the
                // failure paths, so the caller only gets RESULT_OK from here.
                intent.putExtra("new_data", specificPlace);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Call<AddRelation> call, Throwable t) {
                // A network failure leaves the activity open with the entered values, so the user
                // can submit again.
                Toast.makeText(AddRelationActivity.this, "Please Check internet connectivity", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
