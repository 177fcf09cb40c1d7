/*
 * Copies one raw audio resource, picked by list position, to external storage. It then makes that
 * copy the default ringtone or offers it to share. installRingtone writes a fixed file, asks the
 * media scanner to index it, and replaces its MediaStore row. It then sets the new row's URI as
 * the default ringtone. shareRingtone writes a separate fixed file and opens a chooser with
 * ShareProvider's URI. A position indexes rawRingtoneIds here and SoundListAdapter.soundIds there,
 * and both arrays list the same 38 resources in the same order.
 */
package app.ringtone;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import speedy.sounds.R;

public class RingtoneInstaller {

    /**
     * Computed once, when the class loads, from the external storage directory.
     */
    public static final String shareDir = Environment.getExternalStorageDirectory().getPath() + "/HalloweenRingtone/sharefolder";

    /**
     * Index is the list row position; keep this order identical to SoundListAdapter.soundIds.
     */
    public static int[] rawRingtoneIds = new int[]{
            R.raw.zeehorrorshow, R.raw.bats,R.raw.cat,R.raw.scary, R.raw.blood, R.raw.chains, R.raw.darklaugh,
            R.raw.demonloop, R.raw.drone, R.raw.eerie, R.raw.horde, R.raw.killyou, R.raw.mockingbird,R.raw.diescary,R.raw.cementerio, R.raw.cadenas, R.raw.die, R.raw.thunder, R.raw.saw, R.raw.iseeyou,
            R.raw.madness, R.raw.insta, R.raw.lobo, R.raw.murmur, R.raw.musictwo, R.raw.satan_laughing, R.raw.raaz_horror, R.raw.risalucyfer, R.raw.letmein, R.raw.monster_fight,
            R.raw.musicafondo, R.raw.musicahalloween, R.raw.ahhhh, R.raw.thriller, R.raw.veryspokescary, R.raw.voiceone, R.raw.whyyou, R.raw.scarychildren};

    public static boolean installRingtone(int position, Context context) {
        InputStream inputStream = context.getResources().openRawResource(rawRingtoneIds[position]);
        byte[] buffer;
        try {
            // The whole resource is read into one buffer sized from available() and written out in
            // a single call.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
        } catch (IOException e) {
            // A read failure returns false before any file or MediaStore change is made.
            closeQuietly(inputStream);
            return false;
        }

        // Every install writes the same file name, so each new install overwrites the previous
        // ringtone file.
        String path = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";

        if (!new File(path).exists()) {
            // mkdirs also creates any missing parent directories.
            new File(path).mkdirs();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(path + "ourringtone.mp3");
            outputStream.write(buffer);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            // This catch must come before IOException, its superclass; here the constructor
            // failed, so there is no stream to close.
            return false;
        } catch (IOException e) {
            closeQuietly(outputStream);
            return false;
        }

        // Asks the media scanner to index the newly written file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + "ourringtone.mp3")));

        File ringtoneFile = new File(path, "ourringtone.mp3");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "my ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.MediaColumns.ARTIST, "None");
        values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
        // Deletes any existing row for the same file path, so repeated installs do not pile up
        // duplicate rows for one file.
        context.getContentResolver().delete(
                uri,
                MediaStore.MediaColumns.DATA + "=\"" + ringtoneFile.getAbsolutePath() + "\"", null);
        // The URI of the newly inserted row is what becomes the default ringtone.
        Uri newUri = context.getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(context, "Ringtone Changed!", Toast.LENGTH_SHORT).show();
        return true;
    }

    public static void shareRingtone(int position, Context context) {
        InputStream inputStream = context.getResources().openRawResource(rawRingtoneIds[position]);
        byte[] buffer;
        // Set only after both the read and the write succeed, so the chooser opens only for a
        // completely written file.
        boolean saved = false;
        FileOutputStream outputStream = null;

        try {
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            if (!new File(shareDir).exists()) {
                new File(shareDir).mkdirs();
            }

            outputStream = new FileOutputStream(shareDir + "/shareaudio.mp3");
            outputStream.write(buffer);
            outputStream.flush();
            outputStream.close();

            saved = true;
        } catch (FileNotFoundException e) {
            // The input stream was already closed, so only the output stream's open can fail here.
            e.printStackTrace();
        } catch (IOException e) {
            // Either stream may still be open here, and closeQuietly accepts the null output
            // stream when the failure came before it was opened.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            e.printStackTrace();
        }

        if (saved) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/mp3");
            shareIntent.putExtra(Intent.EXTRA_STREAM, ShareProvider.SHARE_URI);
            // Lets the receiving app read the content URI without holding its own storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, "Share Ringtone File"));
        }
    }

    /**
     * The null check lets callers pass a stream that was never opened.
     */
    private static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // The error that led here is the one the caller reports.
            }
        }
    }
}
