/*
 * Builds list rows for SoundItem entries, each with a name, an image and play, share and
 * set-as-ringtone buttons. One MediaPlayer is shared by all rows. mPlayingPos, mPlayStatus and
 * mPlayButton record which row is playing, whether it is paused and which button view shows that
 * state. getView reuses recycled row views through ViewHolder and re-binds the click listeners to
 * the current position on every call. Share and ringtone clicks pass that position to
 * RingtoneInstaller, so soundIds, rawRingtoneIds and the item list must share one order.
 */
package app.ringtone;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import speedy.sounds.R;

public class SoundListAdapter extends ArrayAdapter<SoundItem> {

    public Context context;
    public int itemLayout;
    /**
     * Index is the row position; must match RingtoneInstaller.rawRingtoneIds and the order of
     * items.
     */
    public static int[] soundIds = new int[]{R.raw.zeehorrorshow, R.raw.bats, R.raw.cat,R.raw.scary,R.raw.blood, R.raw.chains, R.raw.darklaugh,
            R.raw.demonloop, R.raw.drone, R.raw.eerie, R.raw.horde, R.raw.killyou, R.raw.mockingbird,R.raw.diescary,R.raw.cementerio, R.raw.cadenas, R.raw.die, R.raw.thunder,R.raw.saw, R.raw.iseeyou,
            R.raw.madness, R.raw.insta, R.raw.lobo, R.raw.murmur, R.raw.musictwo, R.raw.satan_laughing, R.raw.raaz_horror, R.raw.risalucyfer, R.raw.letmein, R.raw.monster_fight, R.raw.musicafondo,
            R.raw.musicahalloween, R.raw.ahhhh, R.raw.thriller, R.raw.veryspokescary, R.raw.voiceone, R.raw.whyyou, R.raw.scarychildren};

    /**
     * Only one player exists at a time; starting a different row releases the old one first.
     */
    public MediaPlayer mPlayer;

    /**
     * -1 means no row has been played yet.
     */
    public int mPlayingPos = -1;

    /**
     * 0 means the next click starts playback from the beginning, 1 means playing and 2 means
     * paused.
     */
    public int mPlayStatus = 0;

    /**
     * The button view last given a stop or resume icon; recycling can move this view to another
     * position.
     */
    public ImageView mPlayButton;

    public List<SoundItem> items;

    public SoundListAdapter(Context context, int viewResourceId, List<SoundItem> objects) {
        super(context, viewResourceId, objects);
        this.items = objects;
        this.context = context;
        this.itemLayout = viewResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        return super.getDropDownView(position, convertView, parent);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(itemLayout, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.example_itemname);
            holder.imageView = (ImageView) convertView.findViewById(R.id.example_image);
            holder.playButton = (ImageView) convertView.findViewById(R.id.item_play_button);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.item_share_button);
            holder.ringtoneButton = (ImageView) convertView.findViewById(R.id.item_setasRingtone_button);
            // The holder is stored as the view's tag so recycled views skip the findViewById
            // lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SoundItem soundItem = items.get(position);
        holder.nameView.setText(soundItem.name);
        holder.imageView.setImageDrawable(soundItem.image);
        // A recycled row shows the play state of the position it now holds.
        if (position == mPlayingPos) {
            // Example: if row 3 is paused and scrolls back into view, its button gets the resume
            // icon and becomes mPlayButton again.
            holder.playButton.setBackgroundResource(mPlayStatus == 2 ? R.drawable.resume : R.drawable.button_stop);
            mPlayButton = holder.playButton;
        } else if (holder.playButton == mPlayButton) {
            // This view was the playing row's button but now shows another position, so it goes
            // back to the play icon.
            holder.playButton.setBackgroundResource(R.drawable.button_play);
        }

        // Listeners are set again on every bind, so a recycled view always acts on the position it
        // now shows.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                Toast.makeText(context, "SOUND PLAYED", Toast.LENGTH_SHORT);
                // Clicking a different row forces a fresh start. Example: row 2 is playing, you
                // click row 5, row 2's icon resets and row 5 starts.
                if (position != mPlayingPos) {
                    mPlayStatus = 0;
                }

                if (mPlayStatus == 0) {
                    mPlayingPos = position;

                    Log.d("check", "play song normally");
                    if (mPlayButton != null)
                        mPlayButton.setBackgroundResource(R.drawable.button_play);
                    view.setBackgroundResource(R.drawable.button_stop);
                    mPlayStatus = 1;

                    // The old player is reset and released before the new one is created, so two
                    // sounds never play at once.
                    if (mPlayer != null) {
                        mPlayer.reset();
                        mPlayer.release();
                    }
                    // create returns a player that is already prepared, so start can follow at
                    // once.
                    mPlayer = MediaPlayer.create(context, soundIds[position]);

                    mPlayer.start();
                    mPlayButton = (ImageView) view;
                } else if (mPlayStatus == 1) {

                    mPlayStatus = 2;
                    // If the sound already ended on its own, the status still becomes 2, and the
                    // next click's start replays it from the beginning.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                        view.setBackgroundResource(R.drawable.resume);
                    }
                } else {
                    if (mPlayer != null) {
                        // Continues from the position where pause stopped.
                        mPlayer.start();
                        mPlayStatus = 1;
                        view.setBackgroundResource(R.drawable.button_stop);
                    }
                }
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                RingtoneInstaller.shareRingtone(position, context);
            }
        });

        holder.ringtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                RingtoneInstaller.installRingtone(position, context);
                Toast.makeText(context, "YOUR RINGTONE HAS BEEN CHANGED", Toast.LENGTH_SHORT);
            }
        });

        return convertView;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
    }

    /**
     * Holds one row's child views so that binding a row needs no further lookups.
     */
    public static class ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public ImageView playButton;
        public ImageView shareButton;
        public ImageView ringtoneButton;
    }
}
