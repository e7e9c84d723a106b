/*
 * Shows one mantra passed in the starting intent, counts its repetitions with a floating button,
 * plays its audio stream, and switches the shown text between languages with a spinner. Each tap
 * adds one item to listAdapter, and the counter shows how many items the adapter holds. On back, a
 * non-zero count is sent to the server through JapViewModel.insertJap with the saved user id and
 * japID. The screen closes only after a successful reply, and a zero count asks the user to
 * confirm leaving. The play button, the player callbacks, the info button and onDestroy all share
 * the mediaPlayer, prepared and length fields.
 */
package com.app.jaapandroid.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.jaapandroid.JapParser;
import com.app.jaapandroid.MyApplication;
import com.app.jaapandroid.R;
import com.app.jaapandroid.Utility.MovableFloatingActionButton;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.adapter.JapAdapterForJapp;
import com.app.jaapandroid.adapter.JapListAdapter;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.model.Jaap;
import com.app.jaapandroid.viewmodel.JapViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Activity_AddJaap extends BaseActivity {
    ImageView imgPlay, imgMantra, imgInfo;
    TextView tvCounter, tvDescription, tvTitle;
    MovableFloatingActionButton btnCounter;
    String jap = "", japID = "0";
    GridView lvJaap;
    List<String> japlist = new ArrayList<>();
    JapListAdapter listAdapter;
    MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds, saved on pause and used by seekTo when the user resumes.
     */
    int length = 0;
    /**
     * prepared is false from the moment a prepare starts until onPrepared runs. sending is true
     * while a count is waiting for the server's reply.
     */
    boolean prepared = false, sending = false;
    Jaap model;
    Spinner spLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The rest of onCreate reads fields of model without a null check, so the starting intent
        // must carry a Jaap under "jap".
        model = (Jaap) getIntent().getSerializableExtra("jap");
        setContentView(R.layout.activity_add_japp);

        tvCounter = findViewById(R.id.tvCounter);
        btnCounter = findViewById(R.id.btnCounter);
        imgMantra = findViewById(R.id.imgMantra);
        tvDescription = findViewById(R.id.tvDescription);
        imgPlay = findViewById(R.id.imgPlay);
        tvTitle = findViewById(R.id.tvTitle);
        imgInfo = findViewById(R.id.imgInfo);
        spLanguage = findViewById(R.id.spLanguage);

        // One item is added per tap, so getCount() is the number of repetitions. jap is never
        // reassigned in this class, so only the number of items matters and not their content.
        listAdapter = new JapListAdapter(this, japlist);
        // The play button toggles between three states. With no player yet, it creates and starts
        // one. While playing, it pauses and remembers the position in length. While paused, it
        // seeks back to length and resumes. While the track is still being prepared, a tap does
        // nothing.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) {
                    playAudio(model);
                } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    length = mediaPlayer.getCurrentPosition();
                } else if (prepared) {
                    mediaPlayer.seekTo(length);
                    mediaPlayer.start();
                }
            }
        });
        btnCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three taps leave three items, so the counter shows "3" and back would send "3".
                listAdapter.addItem(jap);
                tvCounter.setText("" + listAdapter.getCount());
            }
        });

        // Downloads the mantra image on a worker thread. onPostExecute then sets it on imgMantra
        // on the main thread.
        new LoadBackground(model.jaap_image, "jaap").execute();

        tvDescription.setText(Html.fromHtml(model.jaap_name));
        tvDescription.setMovementMethod(new ScrollingMovementMethod());

        tvTitle.setText(model.jaap_title != null ? model.jaap_title : Html.fromHtml(model.jaap_name, Html.FROM_HTML_MODE_LEGACY));
        // japID is the id sent with the count in addCountJaap.
        japID = model.jaap_id;

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a playing player is torn down here. A paused or preparing player keeps its
                // state and is released later in onDestroy.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // The same Jaap object is passed on under the same "jap" key this screen reads it
                // from.
                startActivity(new Intent(Activity_AddJaap.this, ActivityMantraDetail.class).putExtra("jap", model));
            }
        });

        onSpinnerSelected();
    }

    private void onSpinnerSelected() {
        // The spinner position picks the language. Positions 0 and 1 show the default fields,
        // rendered as HTML as onCreate does, 2 the guj fields and 3 the hin fields. Any other
        // position leaves the text as it is. The description falls back to "", and the title
        // falls back to the name in the same language.
        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                switch (position) {
                    case 0:
                    case 1:
                        tvDescription.setText(model.jaap_name != null ? Html.fromHtml(model.jaap_name) : "");
                        tvTitle.setText(model.jaap_title != null ? model.jaap_title : Html.fromHtml(model.jaap_name, Html.FROM_HTML_MODE_LEGACY));
                        break;
                    case 2:
                        tvDescription.setText(model.gujJapName != null ? model.gujJapName : "");
                        tvTitle.setText(model.gujTitle != null ? model.gujTitle : model.gujJapName);
                        break;
                    case 3:
                        tvDescription.setText(model.hinJapName != null ? model.hinJapName : "");
                        tvTitle.setText(model.hinTitle != null ? model.hinTitle : model.hinJapName);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Any counted taps are sent instead of leaving, and the screen stays open until the server
        // confirms them. With no taps the user is asked before the screen closes.
        if (listAdapter != null) {
            if (listAdapter.getCount() > 0) {
                addCountJaap();
            } else {
                dialog();
            }
        } else {
            dialog();
        }
    }

    /**
     * Builds the exit confirmation. Yes closes the dialog and finishes the activity. No, a tap
     * outside or back only closes the dialog, because the dialog is cancelable.
     */
    private void dialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to exit from screen ?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void loadJaap() {
        if (MyApplication.getInstance().isNetworkAvailable()) {
            new JapViewModel().getJap().observe(this, new Observer<JapParser>() {
                @Override
                public void onChanged(JapParser japParser) {
                    if (japParser.isSuccess()) {
                        if (japParser.jap != null && japParser.jap.size() > 0) {
                            JapAdapterForJapp adapter = new JapAdapterForJapp(Activity_AddJaap.this, japParser.jap);
                            lvJaap.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Util.showValidation(Activity_AddJaap.this, japParser.getMessage());
                    }
                }
            });
        } else {
            Util.showValidation(this, getString(R.string.internet_connection));
        }
    }


    private void addCountJaap() {
        // While a count is on its way, another back does not send it again.
        if (sending) {
            return;
        }
        // Each call builds a new JapViewModel and observes its result for this activity's
        // lifecycle. The count goes as a string, so five taps send "5". With no network a message
        // is shown, sending stays false and the screen stays open.
        if (MyApplication.getInstance().isNetworkAvailable()) {
            sending = true;
            new JapViewModel().insertJap(appPreferences.getString("USERID"), japID, "" + listAdapter.getCount())
                    .observe(this, new Observer<AppUsers>() {
                        @Override
                        public void onChanged(AppUsers appUsers) {
                            // sending is cleared before the result is checked, so a failed send
                            // lets the next back try again with the same count.
                            sending = false;
                            if (appUsers.isSuccess()) {
                                Util.showValidation(Activity_AddJaap.this, appUsers.getMessage());
                                tvCounter.setText("0");
                                // The counter and the list are emptied before finish(), so nothing
                                // counted is left behind once the server has stored it.
                                listAdapter.clearItem();
                                finish();
                            } else {
                                Util.showValidation(Activity_AddJaap.this, appUsers.getMessage());
                            }
                        }
                    });
        } else {
            Util.showValidation(this, getString(R.string.internet_connection));
        }
    }

    /**
     * Held in a field so that onCompletion can open the same source again.
     */
    String audioUrl = "";

    private void playAudio(Jaap model) {
        // A null or empty jaap_url falls back to the fixed sample track.
        if (model.jaap_url != null && !model.jaap_url.isEmpty()) {
            audioUrl = model.jaap_url;
        } else {
            audioUrl = "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-1.mp3";
        }

        try {
            // A URL ending in "/" counts as having no audio. No player is created, so mediaPlayer
            // stays null and the next tap checks again.
            if (audioUrl.endsWith("/")) {
                Toast.makeText(Activity_AddJaap.this, "Audio will be added soon.", Toast.LENGTH_SHORT).show();

            } else {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mediaPlayer.setDataSource(audioUrl);
                    // prepareAsync() returns at once, so the main thread is not held while the
                    // stream buffers. The track starts when it is ready.
                    prepared = false;
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            prepared = true;
                            mp.start();
                        }
                    });
                    // A stream that fails to prepare releases the player, so the next tap builds
                    // a new one.
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            mp.release();
                            mediaPlayer = null;
                            Toast.makeText(Activity_AddJaap.this, "Audio will be added soon.", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    });
                    mediaPlayer.prepareAsync();
                    // Replay the track from the start whenever it finishes
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Points the field at the player that finished, which is the one being
                            // reused.
                            mediaPlayer = mp;
                            try {
                                // reset() returns the player to the idle state, the only state in
                                // which setDataSource is allowed, so the same URL can be prepared
                                // and played again. A source that cannot be opened again releases
                                // the player.
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(audioUrl);
                                prepared = false;
                                mediaPlayer.prepareAsync();
                            } catch (Exception e) {

                                e.printStackTrace();
                                mediaPlayer.release();
                                mediaPlayer = null;

                            }
                        }
                    });
                } catch (IOException e) {
                    // A source that cannot be opened gets the same message as a missing one, and
                    // its player is released.
                    e.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    Toast.makeText(Activity_AddJaap.this, "Audio will be added soon.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Toast.makeText(Activity_AddJaap.this, "Audio will be added soon.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onStop() {
        // Only defers to the base class. Playback is not paused when the screen is hidden.
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // Any error during teardown is ignored, so super.onDestroy() is always reached. A
            // paused or preparing player is released too.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {

        }
        // Resets the saved position so no paused offset is left over.
        length = 0;
        finish();
        super.onDestroy();
    }


    /**
     * Downloads the image at imageUrl on a worker thread and turns it into a Drawable named
     * imageName. The URL comes from the constructor, not from the execute() arguments.
     */
    private class LoadBackground extends AsyncTask<String, Void, Drawable> {

        private String imageUrl, imageName;

        public LoadBackground(String imageUrl, String imageName) {
            this.imageUrl = imageUrl;
            this.imageName = imageName;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(String... strings) {
            // fetch must return an InputStream, which is closed once read. Any other content type
            // throws ClassCastException, which these catches do not cover.
            try (InputStream is = (InputStream) this.fetch(imageUrl)) {
                return Drawable.createFromStream(is, imageName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A bad URL or read failure yields null. onPostExecute then sets null on imgMantra,
            // which leaves it with no image.
            return null;
        }

        private Object fetch(String address) throws MalformedURLException, IOException {

            return new URL(address).getContent();
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            imgMantra.setImageDrawable(result);
        }
    }
}
