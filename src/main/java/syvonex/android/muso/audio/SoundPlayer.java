package syvonex.android.muso.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import syvonex.android.muso.Direction;
import syvonex.android.muso.PitchRatios;
import syvonex.android.muso.fretboard.model.FretPosition;
import syvonex.android.muso.music.Note;
import syvonex.log.Logger;
import syvonex.log.LoggerHolder;

/**
 * Singleton that manages a {@link SoundPool}, maps fret positions
 * to loaded sounds and their play speed, and plays sound.
 * 
 */
public class SoundPlayer {

	private static final Logger logger = LoggerHolder.getLogger();
	private static final String TAG = SoundPlayer.class.getSimpleName();
	/**
	 * Created eagerly; init must run before loadSound or play, or the pool and map are still null.
	 */
	private final static SoundPlayer INSTANCE = new SoundPlayer();

	private SoundPool soundPool;
	private AudioManager audioManager;
	// FretPosition -> SoundEntry (sound id and speed)
	private HashMap soundsByNote;
	private Context context;
	private boolean initialized = false;
	private boolean stopped = false;
	private int priority = 1;
	private List upFrets = Arrays.asList(1, 4, 7, 10);
	private List downFrets = Arrays.asList(2, 5, 8, 11);


	private SoundPlayer() {
	}


	public static SoundPlayer getInstance() {
		return INSTANCE;
	}


	/**
	 * Inits the soundPool, the map which links a {@link FretPosition} to a sound id
	 * and speed, and the audio manager.
	 * 
	 * @param appContext the app-context
	 * @param soundPool the sound pool
	 * @param audioManager the audio manager used to read the volume
	 */
	public final void init(Context appContext, SoundPool soundPool, AudioManager audioManager) {
		// Only the first call takes effect; later calls keep the first context, pool and audio
		// manager.
		if (!initialized) {
			this.context          = appContext;
			this.soundPool        = soundPool;
			this.audioManager     = audioManager;
			this.soundsByNote = new HashMap();

			initialized = true;
		}
	}


	/**
	 * Load sound.
	 * 
	 * @param position the position on the fretboard
	 * @param resourceId the android resource id of the sound
	 */
	public final void loadSound(FretPosition position, int resourceId) {

		// The id that load returns is what play is given later; every loaded sound starts at speed
		// 1.0.
		int soundId = soundPool.load(context, resourceId, priority);
		float speed = 1.0f;
		SoundEntry entry = new SoundEntry(this, soundId, speed);

		soundsByNote.put(position, entry);
	}


	/**
	 * Play.
	 * 
	 * @param fretPosition the position on the fretboard to play
	 */
	public final void play(FretPosition fretPosition) {

		float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The music stream's level scaled to 0..1, e.g. 7 of 15 gives about 0.47.
		float volume = streamVolume / maxVolume;

		logger.logDebug(TAG, "getPlayable(" + fretPosition + ")");

		SoundEntry sound = (SoundEntry) this.soundsByNote.get(fretPosition);

		// With no sound here, borrow the sample one fret along the same string and shift it one
		// semitone. Fret 1 borrows fret 0 played at 1.05946309; fret 2 borrows fret 3 played at
		// its inverse.
		if (sound == null) {
			Direction direction = null;
			if (upFrets.contains(fretPosition.fret)) {
				direction = Direction.UP;
			} else if (downFrets.contains(fretPosition.fret)) {
				direction = Direction.DOWN;
			}
			logger.logDebug(TAG, "got pitch change direction:" + direction);

			int direct = 1;
			if (direction == Direction.UP) {
				direct = -1;
			}
			int fret = fretPosition.fret + direct;

			int semitone = fretPosition.tone.getSemitone();
			// notesAt wraps, so semitone 11 plus 1 reads row 0; notes[0] is the sharp spelling.
			Note[] notes = Note.notesAt(semitone + direct);

			FretPosition adjustPosition = new FretPosition(notes[0], fretPosition.string, fret);
			logger.logDebug(TAG, "got nearest string tone: " + adjustPosition);

			sound = (SoundEntry) this.soundsByNote.get(adjustPosition);
			logger.logDebug(TAG, "got sound: " + sound);
			if (sound != null) {
				BigDecimal adjustedPlaySpeed = PitchRatios.getPlaybackRatio(direction);
				logger.logDebug(TAG, "Sound: " + sound + ", adjustedPlaySpeed: " + adjustedPlaySpeed);

				assert sound != null : "Sound was null";
				assert adjustedPlaySpeed != null : "Adjusted play speed was null";

				// Cached under the requested position, so later plays of it skip this search.
				sound = new SoundEntry(this, sound.soundId, adjustedPlaySpeed.floatValue());

				// store adjusted entry
				soundsByNote.put(fretPosition, sound);
			}
		}
		// A position with neither its own nor a borrowed sound plays nothing.
		if (sound != null) {
			// The player's priority, no loop (0), and the entry's rate.
			soundPool.play(sound.soundId, volume, volume, priority, 0, sound.speed);
		}
	}


	/**
	 * Only sets the flag read by isStopped.
	 */
	public final void stop() {
		this.stopped = true;
	}


	public final boolean isStopped() {
		return stopped;
	}


	public final boolean isInitialized() {
		return this.initialized;
	}

}
