// Stand-in for Google Places autocomplete (not served): a screen where the user types the place (address, latitude, longitude) and selects it, see README.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PlaceAutocompleteActivity extends Activity {
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Unlike the Places picker, which looks places up as the user types, this screen takes the
        // name and coordinates exactly as typed, with no lookup.
        final EditText address = field("Place");
        final EditText latitude = field("Latitude");
        final EditText longitude = field("Longitude");
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent().putExtra("address", address.getText().toString());
                if (address.length() == 0) {
                    setResult(PlaceAutocomplete.RESULT_ERROR, data.putExtra("status", "No place entered"));
                } else {
                    try {
                        data.putExtra("latitude", Double.parseDouble(latitude.getText().toString()));
                        data.putExtra("longitude", Double.parseDouble(longitude.getText().toString()));
                        setResult(RESULT_OK, data);
                    } catch (NumberFormatException e) {
                        setResult(PlaceAutocomplete.RESULT_ERROR, data.putExtra("status", "Invalid position: " + e.getMessage()));
                    }
                }
                finish();
            }
        });
        layout.addView(select);
        setContentView(layout);
    }

    private EditText field(String hint) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setSingleLine();
        layout.addView(editText);
        return editText;
    }
}
