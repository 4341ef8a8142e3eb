package com.quarilix.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.quarilix.MainActivity;
import com.quarilix.R;

/**
 * Launcher activity. It hosts the sign-in graph (course list, apply form, login) and goes straight
 * to home when the "login" flag that a successful login writes is set.
 */
public class AuthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("login", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_auth);
    }
}
