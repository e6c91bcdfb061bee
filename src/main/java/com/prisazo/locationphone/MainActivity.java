/*
 * Launches other screens and keeps no state of its own; each handler builds a new Intent on every
 * press.
 */
package com.prisazo.locationphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start: opens the country list, or the search screen with the pressed button's word as its
 * search button text.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void countryCodesPressed(View view) {
        startActivity(new Intent(MainActivity.this, CountryListActivity.class));
    }

    public void searchPressed(View view) {
        // The cast assumes only Buttons call this handler; MainActivityTest reads the label back
        // under searchButtonText and the localized enter_number string under hint.
        startActivity(new Intent(MainActivity.this, SearchNumberActivity.class).putExtra("searchButtonText", ((Button) view).getText().toString()).putExtra("hint", getString(R.string.enter_number)));
    }
}
