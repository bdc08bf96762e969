/*
 * Loads one asset file into a Properties table once, in the constructor, and answers every later
 * lookup from that table.
 */
package com.ixlerex.tzchannellibrary.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Reads an asset file as java.util.Properties; a missing file or key gives the default. */
public class AssetProperty {
    private final Properties properties = new Properties();

    public AssetProperty(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // Properties.load reads the stream as ISO-8859-1 key=value lines, so other characters
            // need unicode escapes in the file.
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getConfig(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
