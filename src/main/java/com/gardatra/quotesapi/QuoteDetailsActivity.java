package com.gardatra.quotesapi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatra.R;

/**
 * Shows in full the quote passed in the "content" extra (by QuoteAdapterAPI or
 * FavoriteFragmentAPI).
 */
public class QuoteDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_details);
        setTitle(R.string.quotes_titulo_frase);
        TextView quote = findViewById(R.id.tv_quote);
        quote.setText(getIntent().getStringExtra("content"));
    }
}
