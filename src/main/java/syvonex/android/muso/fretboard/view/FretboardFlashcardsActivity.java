/*
 * Hosts the fretboard flashcards screen: a vertical list of FretView rows fed by a FretAdapter,
 * key and mode spinners behind a toggle, and an options menu for tuning, string count and
 * handedness. onCreate wires the widgets, sets up the shared SoundPlayer and, while its sounds are
 * not yet loaded, shows dialog 0. The onPrepareDialog step for that dialog starts a
 * SoundLoaderThread, which reports through ProgressHandler. The listeners in this package write
 * selectedKey, previousKey and mode directly and call refreshFretboard, which pushes key, tuning,
 * string type and handedness into the adapter.
 */
package syvonex.android.muso.fretboard.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import java.util.List;
import java.util.Map;

import syvonex.android.muso.R;
import syvonex.android.muso.audio.SoundPlayer;
import syvonex.android.muso.fretboard.model.ToneRawResources;
import syvonex.android.muso.fretboard.model.Tuning;
import syvonex.android.muso.fretboard.model.TuningPresets;
import syvonex.android.muso.music.Key;
import syvonex.android.muso.music.Keys;
import syvonex.android.muso.music.Mode;
import syvonex.log.Logger;
import syvonex.log.LoggerHolder;

public class FretboardFlashcardsActivity extends Activity {
    private static final Logger logger = LoggerHolder.getLogger();
    private ArrayAdapter keyAdapter;
    private SoundLoaderThread soundLoader;
    /**
     * Created with the activity, which Android builds on the main thread, so loader messages are
     * handled on the thread that may touch the dialog.
     */
    private Handler progressHandler = new ProgressHandler(this);
    private FretAdapter fretAdapter;
    private boolean leftHanded = false;
    private StringType stringType = StringType.SIX_STRING;
    private int bassWidth;
    private int sixStringWidth;
    private Tuning guitarTuning = Tuning.EADGBE;
    private Tuning bassTuning = Tuning.EADG;
    /**
     * guitarTuning and bassTuning remember the last tuning per instrument; currentTuning is
     * whichever one is on screen and selects the notes from TuningPresets.
     */
    private Tuning currentTuning = guitarTuning;

    private ListView fretboardList;
    private LinearLayout.LayoutParams listLayoutParams;

    /**
     * selectedKey is null while key selection is off; previousKey holds the key that was active
     * when selection was last switched off, so turning it back on can restore it.
     */
    Key selectedKey;
    Key previousKey;
    Mode mode;

    ToggleButton keySelectionToggle;

    SoundPlayer soundManager;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ffc_main);

        Logger.logDebug("YakiFretBoard", "Setting up key selector");
        final Spinner modeSelector = (Spinner) findViewById(R.id.mode_selector);
        final Spinner keySelector = (Spinner) findViewById(R.id.key_selector);
        keySelectionToggle = (ToggleButton) findViewById(R.id.toggleKeyModeSelection);
        // Key selection starts off, so both spinners are disabled and their listeners, which check
        // this toggle, ignore the spinners' first selection events.
        keySelectionToggle.setChecked(false);
        keySelectionToggle.setOnClickListener(new KeySelectionToggleListener(this, modeSelector, keySelector));

        ArrayAdapter modeAdapter = new ArrayAdapter<Mode>(this, R.layout.spinner, Mode.values());
        keyAdapter = new ArrayAdapter<Key>(this, R.layout.spinner, Keys.getCircleOfFifths());

        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        keyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        modeSelector.setAdapter(modeAdapter);
        keySelector.setAdapter(keyAdapter);

        modeSelector.setEnabled(false);
        keySelector.setEnabled(false);

        modeSelector.setOnItemSelectedListener(new ModeSelectedListener(this, modeSelector));
        keySelector.setOnItemSelectedListener(new KeySelectedListener(this, keySelector));

        Logger.logDebug("YakiFretBoard", "Setting up sound manager");
        soundManager = SoundPlayer.getInstance();

        // The player is a shared instance, so it is set up once, with a SoundPool of up to six
        // simultaneous streams on the music stream; later activity instances reuse it.
        if (!soundManager.isInitialized()) {
            SoundPool soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            soundManager.init(this.getBaseContext(), soundPool, audioManager);
        }

        // ProgressHandler calls stop once every sound has loaded, so the loading dialog is shown
        // only while loading has not finished.
        if (!soundManager.isStopped()) {
            showDialog(0);
        }

        Logger.logDebug("YakiFretBoard", "Setting up fretboard view");
        fretboardList = (ListView) findViewById(R.id.ffc_gallery);
        final int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The result is cut to an int: a 320-pixel screen gives 41, then 254 for six strings and
        // 172 for bass.
        final int fretWidth = (int) (screenWidth / 7.62);
        bassWidth = FretView.bassWidth(fretWidth);
        sixStringWidth = FretView.sixStringWidth(fretWidth);
        // The list starts at the six-string width because stringType starts as SIX_STRING; it is
        // resized whenever the string type changes.
        listLayoutParams = new LinearLayout.LayoutParams(sixStringWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        listLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        fretboardList.setLayoutParams(listLayoutParams);
        List tuningNotes = (List) TuningPresets.tuningMap.get(currentTuning);
        fretAdapter = new FretAdapter(this, tuningNotes, stringType, selectedKey, leftHanded, fretWidth);
        // Set before setAdapter so that every FretView the list creates receives the player.
        fretAdapter.setSoundManager(soundManager);
        fretboardList.setAdapter(fretAdapter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("CONTEXT_KEY_SELECTION_ENABLED", keySelectionToggle.isChecked());

        outState.putString("GUITAR_TYPE", stringType.toString());
        outState.putString("TUNING_CURRENT_GUITAR_TONES", guitarTuning.toString());
        outState.putString("TUNING_CURRENT_BASS_TONES", bassTuning.toString());
        outState.putString("TUNING_CURRENT_TONES", currentTuning.toString());
        outState.putBoolean("LEFT_HANDED_MODE", leftHanded);
    }

    /**
     * Android calls this after onCreate, so these values replace the defaults and the fretboard is
     * rebuilt to match. valueOf only accepts strings that match enum constant names.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        final boolean keySelection = savedInstanceState.getBoolean("CONTEXT_KEY_SELECTION_ENABLED");
        keySelectionToggle.setChecked(keySelection);
        findViewById(R.id.mode_selector).setEnabled(keySelection);
        findViewById(R.id.key_selector).setEnabled(keySelection);

        stringType = StringType.valueOf(savedInstanceState.getString("GUITAR_TYPE"));
        guitarTuning = Tuning.valueOf(savedInstanceState.getString("TUNING_CURRENT_GUITAR_TONES"));
        bassTuning = Tuning.valueOf(savedInstanceState.getString("TUNING_CURRENT_BASS_TONES"));
        currentTuning = Tuning.valueOf(savedInstanceState.getString("TUNING_CURRENT_TONES"));
        leftHanded = savedInstanceState.getBoolean("LEFT_HANDED_MODE");

        listLayoutParams.width = (stringType == StringType.BASS) ? bassWidth : sixStringWidth;
        fretboardList.setLayoutParams(listLayoutParams);
        refreshFretboard();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final boolean sixString = stringType == StringType.SIX_STRING;
        final MenuItem tuningMenu = menu.findItem(R.id.select_tuning);
        tuningMenu.setVisible(sixString);
        final MenuItem stringCountMenu = menu.findItem(R.id.select_string_count);
        // Titles name the state the item switches to: while six-string, the count item offers
        // bass, and while left-handed, the handed item offers right-handed.
        stringCountMenu.setTitle(sixString ? R.string.four_string_bass : R.string.six_string_guitar);
        final MenuItem handedMenu = menu.findItem(R.id.select_handed_mode);
        handedMenu.setTitle(leftHanded ? R.string.right_handed_mode : R.string.left_handed_mode);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled item ends in refreshFretboard; unhandled ids skip it, yet the method still
        // returns true.
        boolean refresh = true;
        switch (item.getItemId()) {
            case R.id.eadgbe:
                guitarTuning = Tuning.EADGBE;
                currentTuning = guitarTuning;
                break;
            case R.id.dadgad:
                guitarTuning = Tuning.DADGAD;
                currentTuning = guitarTuning;
                break;
            case R.id.dropC:
                guitarTuning = Tuning.CGCFAD;
                currentTuning = guitarTuning;
                break;
            case R.id.dropD:
                guitarTuning = Tuning.DADGBE;
                currentTuning = guitarTuning;
                break;
            case R.id.select_string_count:
                if (stringType == StringType.BASS) {
                    stringType = StringType.SIX_STRING;
                    currentTuning = guitarTuning;
                    listLayoutParams.width = sixStringWidth;
                }
                else {
                    // Switching to bass always resets to EADG, while the guitar tuning is kept and
                    // restored on the way back.
                    bassTuning = Tuning.EADG;
                    currentTuning = bassTuning;
                    stringType = StringType.BASS;
                    listLayoutParams.width = bassWidth;
                }
                // Resizing keeps the list matched to the row width FretView computes for this
                // instrument.
                fretboardList.setLayoutParams(listLayoutParams);
                break;
            case R.id.select_handed_mode:
                leftHanded = !leftHanded;
                break;
            default:
                refresh = false;
        }
        if (refresh) {
            refreshFretboard();
        }
        return true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Only id 0, the sound-loading progress bar, is built; any other id yields null.
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("Loading sounds...");
                dialog = progressDialog;
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 0:
                progressDialog.setProgress(0);
                final Map tones = ToneRawResources.getRawResources();
                progressDialog.setMax(tones.size());
                soundLoader = new SoundLoaderThread(this, progressHandler, tones);
                soundLoader.start();
        }
    }

    /**
     * Setting the same adapter again makes the list reset and request its rows anew from the
     * rebuilt Fretboard.
     */
    final void refreshFretboard() {
        fretAdapter.setSelectedKey(selectedKey);
        List tuningNotes = (List) TuningPresets.tuningMap.get(currentTuning);
        fretAdapter.setFretboard(tuningNotes, stringType, leftHanded);
        fretboardList.setAdapter(fretAdapter);
        fretboardList.invalidate();
    }

    /**
     * A null key first records the current one in previousKey; a non-null key leaves previousKey
     * unchanged.
     */
    public final void setSelectedKey(Key selectedKey) {
        if (selectedKey == null) {
            previousKey = this.selectedKey;
        }
        this.selectedKey = selectedKey;
    }

}
