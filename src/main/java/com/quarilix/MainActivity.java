package com.quarilix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The signed-in student's activity: it hosts HomeFragment. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
