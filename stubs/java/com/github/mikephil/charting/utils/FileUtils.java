// Stand-in for MPAndroidChart 3.0.3 (com.github.mikephil.charting), which no registry serves:
// reads the points of a data set from an asset file whose lines hold "<y> <x>".
package com.github.mikephil.charting.utils;

import android.content.res.AssetManager;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /** Loads the entries of an asset file (shrunk name of the loader the callers use). */
    public static List<Entry> a(AssetManager assets, String path) {
        List<Entry> entries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ");
                entries.add(new Entry(Float.parseFloat(parts[1]), Float.parseFloat(parts[0])));
            }
        } catch (IOException e) {
            Log.e("FileUtils", "can't read " + path, e);
        }
        return entries;
    }
}
