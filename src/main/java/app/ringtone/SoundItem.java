package app.ringtone;

import android.graphics.drawable.Drawable;

/**
 * One row of the sound list: its name and image.
 */
public class SoundItem {

    public String name;
    public Drawable image;

    public SoundItem(String name, Drawable image) {
        this.name = name;
        this.image = image;
    }
}
