package com.gardatra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivitySplashBinding;

/**
 * Launcher: shows activity_splash for a moment, then opens the start screen and finishes.
 */
public class Splash extends AppCompatActivity {

    private static final long SPLASH_DELAY = 1500;

    /**
     * Called by App when an app-open ad is clicked: counts the click in the default preferences.
     */
    public static void registerAdClick(Activity activity) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        pref.edit().putInt("ad_click_count", pref.getInt("ad_click_count", 0) + 1).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, MainActivityStart.class));
                finish();
            }
        }, SPLASH_DELAY);
    }
}
