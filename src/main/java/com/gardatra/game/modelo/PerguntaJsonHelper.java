/*
 * Loads the full question list from the raw resource questoes, parsing it with Gson as a JSON
 * array of PerguntaJson; each call reads and parses the whole file again.
 */
package com.gardatra.game.modelo;

import android.content.Context;

import com.gardatra.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PerguntaJsonHelper {

    public static ArrayList<PerguntaJson> lePerguntas(Context context) {
        InputStream is = context.getResources().openRawResource(R.raw.questoes);
        // The reader, and with it the stream, is closed once the list is read.
        try (BufferedReader rd = new BufferedReader(new InputStreamReader(is))) {
            return new Gson().fromJson(rd, new TypeToken<ArrayList<PerguntaJson>>() {
            }.getType());
        } catch (IOException e) {
            // I/O errors, including those on close, are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
