/*
 * Plays the game's audio through Android MediaPlayer, using one looping music player and eight
 * effect slots that initialize fills from raw resources. onGameEvent maps game event IDs to an
 * effect slot or a music track, and it also drives enabling, disabling and the volume cycle. The
 * per-instance enableSound flag gates both music starts and effects, while soundVolume is static
 * and shared. Stopping releases players and nulls their slots, so after stopAllSounds effects stay
 * silent until initialize runs again, which the enable and volume paths do.
 */
package dormerix.system;

import android.media.MediaPlayer;

import dormerix.core.ApplicationData;
import dormerix.core.Log;

import com.dormerix.skiracing.AppActivity;
import com.dormerix.skiracing.R;

public class SoundEngine {

	/**
	 * Effect slot indices 0 to 7 into players and paused. They are a separate numbering from the
	 * SOUND_ event IDs, so an event ID must not be used as a slot index.
	 */
	public static final int SKATE_1 = 0x0;
	public static final int SKATE_2 = 0x1;
	public static final int START_1 = 0x2;
	public static final int START_2 = 0x3;
	public static final int ITEM = 0x4;
	public static final int POWER_UP = 0x5;
	public static final int FALL = 0x6;
	public static final int CROWD = 0x7;

	private static final int MAXIMUM_NUMBER_OF_SOUNDS = 8;

	public static int MUSIC_DEFAULT_VOLUME = 50;
	private static int DEFAULT_SFX_VOLUME = 40;


	/**
	 * Event IDs for onGameEvent; IDs with no case there, such as SOUND_GAME_PAUSED, do nothing.
	 */
	public static final int SOUND_MAIN_MENU_SHOW = 0;
	public static final int SOUND_MAIN_MENU_HIDE = 1;
	public static final int SOUND_LEVEL_LOADED = 2;
	public static final int SOUND_COUNT_DOWN_STARTED = 3;
	public static final int SOUND_RACE_STARTED = 4;
	public static final int SOUND_GAME_PAUSED = 5;
	public static final int SOUND_GAME_RESUMED = 6;
	public static final int SOUND_RACE_FINISHED = 7;
	public static final int SOUND_SKATE_1 = 8;
	public static final int SOUND_SKATE_2 = 9;
	public static final int SOUND_ITEM_CHANGED = 10;
	public static final int SOUND_ITEM_SELECTED = 11;
	public static final int SOUND_NITRO_AVAILABLE = 12;
	public static final int SOUND_NITRO_LAUNCHED = 13;
	public static final int SOUND_ENABLED = 14;
	public static final int SOUND_DISABLED = 15;
	public static final int SOUND_BEEP_1 = 16;
	public static final int SOUND_BEEP_2 = 17;
	public static final int SOUND_ITEM = 18;
	public static final int SOUND_POWERUP = 19;
	public static final int SOUND_FALL = 20;
	public static final int SOUND_VOLUME_CHANGED = 21;

	/**
	 * Volume steps in percent, divided by 100 into MediaPlayer's 0.0 to 1.0 scale, so 30 becomes
	 * 0.3. They are not final, and the volume cycle compares soundVolume against their current
	 * values.
	 */
	public static int SOUND_VOLUME_SILENCE = 0;
	public static int SOUND_VOLUME_LOW = 30;
	public static int SOUND_VOLUME_MEDIUM = 50;
	public static int SOUND_VOLUME_HIGH = 80;
	public static int soundVolume = SOUND_VOLUME_LOW;

	private boolean deviceIsMixCapable = false;
	private boolean enableSound = true;
	private boolean enableSFX = true;
	private boolean enableMusic = true;
	private int currentTrackID = 0;

	MediaPlayer musicPlayer = null;
	private MediaPlayer[] players = new MediaPlayer[MAXIMUM_NUMBER_OF_SOUNDS];
	// slots that pauseSound paused, the only ones resumeSound starts again
	private boolean[] paused = new boolean[MAXIMUM_NUMBER_OF_SOUNDS];

	public SoundEngine() {
	}

	public boolean isDeviceSupportMixing()
	{ return deviceIsMixCapable; }

	public void enableSound() {
		enableSound = true;
	}

	public void disableSound() {
		enableSound = false;
	}

	public boolean isSoundEnabled() {
		return enableSound;
	}

	public void turnOnOrOff() {
		enableSound = !enableSound;
	}

	/**
	 * Stops and releases the previous track before creating the new one, so only one track plays
	 * at a time, and the new track loops. If MediaPlayer.create returns null, the resulting
	 * exception is caught and printed, and musicPlayer stays null.
	 */
	public void startMID(int midID, int volume) {
		if (!enableSound) {
			return;
		}
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
		musicPlayer = MediaPlayer.create(AppActivity.context,
				midID);
		try {
			musicPlayer.setLooping(true);
			musicPlayer.start();
			musicPlayer.setVolume(volume / 100.0f, volume / 100.0f);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Applies the shared soundVolume to the music player only; effects keep the fixed volume
	 * passed when they start.
	 */
	public void setVolume()
	{
		try
		{
			musicPlayer.setVolume(soundVolume / 100.0f, soundVolume / 100.0f);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void pauseMID() {
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.pause();
		}
	}

	public void resumeMID() {
		if (musicPlayer != null) {
			Log.DEBUG_LOG(16, "Resuming MID");
			musicPlayer.start();
		}
	}

	public void stopMID() {
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}

	/**
	 * Releases the slot and clears its pause mark so resumeSound will not restart it. soundIndex
	 * must be 0 to 7 or the array access throws.
	 */
	public void stopSound(int soundIndex) {
		if (players[soundIndex] != null) {
			players[soundIndex].stop();
			players[soundIndex].release();
			players[soundIndex] = null;
			paused[soundIndex] = false;
		}
	}

	/**
	 * Restarts only slots that pauseSound paused, so an effect that already finished is not
	 * replayed by resumeAllSounds.
	 */
	public void resumeSound(int soundIndex) {
		if (players[soundIndex] != null && paused[soundIndex]) {
			paused[soundIndex] = false;
			Log.DEBUG_LOG(16, "Resuming sound:" + soundIndex);
			players[soundIndex].start();
		}
	}

	public void pauseSound(int soundIndex) {
		if (players[soundIndex] != null && players[soundIndex].isPlaying()) {
			Log.DEBUG_LOG(16, "Pausing sound:" + soundIndex);
			players[soundIndex].pause();
			paused[soundIndex] = true;
		}
	}

	public void stopAllSounds() {
		for (int i=0; i < MAXIMUM_NUMBER_OF_SOUNDS; ++i) {
			stopSound(i);
		}
		stopMID();
	}

	public void pauseAllSounds() {
		for (int i=0; i < MAXIMUM_NUMBER_OF_SOUNDS; ++i) {
			pauseSound(i);
		}
		pauseMID();
	}

	public void resumeAllSounds() {
		for (int i=0; i < MAXIMUM_NUMBER_OF_SOUNDS; ++i) {
			resumeSound(i);
		}
		resumeMID();
	}

	/**
	 * Creates a player for every slot; a slot stays null if MediaPlayer.create fails for its
	 * resource, and playback then skips that slot.
	 */
	public boolean initialize() {
		players[SKATE_1] = MediaPlayer.create(AppActivity.context, R.raw.snow_skate_1);
		players[SKATE_2] = MediaPlayer.create(AppActivity.context, R.raw.snow_skate_2);
		players[START_1] = MediaPlayer.create(AppActivity.context, R.raw.beep_start_1);
		players[START_2] = MediaPlayer.create(AppActivity.context, R.raw.beep_start_2);
		players[ITEM] = MediaPlayer.create(AppActivity.context, R.raw.item);
		players[POWER_UP] = MediaPlayer.create(AppActivity.context, R.raw.powerup);
		players[FALL] = MediaPlayer.create(AppActivity.context, R.raw.uuuaaa);
		players[CROWD] = MediaPlayer.create(AppActivity.context, R.raw.crowd_1);
		return true;
	}

	private void playSound(int id, int volume) {
		_playSound(id, volume, false);
	}

	/**
	 * Returns quietly when sound is off or the slot is empty, for example before initialize or
	 * after stopSound.
	 */
	private void _playSound(int id, int volume, boolean loop) {
		if (!enableSound || players[id] == null) {
			return;
		}
		players[id].start();
		players[id].setVolume(volume/100.0f, volume/100.0f);
	}

	/**
	 * Effect events play their slot at a fixed 30 percent regardless of soundVolume, while music
	 * events start the menu or gameplay track at soundVolume.
	 */
	public void onGameEvent(int eventID, Object data) {
		switch (eventID) {
		case SOUND_BEEP_1:
			playSound(START_1, 30);
			break;
		case SOUND_BEEP_2:
			playSound(START_2, 30);
			break;
		case SOUND_MAIN_MENU_SHOW: {
				startMID(R.raw.menu, soundVolume);
			break;
		}
		case SOUND_LEVEL_LOADED:
			startMID(R.raw.gameplay, soundVolume);
			break;
		case SOUND_ITEM:
			playSound(ITEM, 30);
			break;
		case SOUND_POWERUP:
			playSound(POWER_UP, 30);
			break;
		case SOUND_FALL:
			playSound(FALL, 30);
			break;
		case SOUND_RACE_FINISHED:
			playSound(CROWD, 30);
			break;
		// Releases every player, so effects stay silent until SOUND_ENABLED or the volume cycle
		// runs initialize again.
		case SOUND_DISABLED:
			stopAllSounds();
			enableSound = false;
			break;
		case SOUND_SKATE_1:
			playSound(SKATE_1, 30);
			break;
		case SOUND_SKATE_2:
			playSound(SKATE_2, 30);
			break;
		case SOUND_VOLUME_CHANGED:
		{
			// cycles silence -> low -> medium -> high -> silence
			if(SOUND_VOLUME_SILENCE == soundVolume)
			{
				// The high step released all slots, so they are recreated before the menu track
				// starts at 30 percent; the break then leaves the whole switch.
				enableSound();
				initialize();
				soundVolume = SOUND_VOLUME_LOW;
				{
					if(ApplicationData.generalGameMode == ApplicationData.GAME_MODE_IN_GAME)
						startMID(R.raw.menu, soundVolume);
					else
						startMID(R.raw.menu, soundVolume);
					break;
				}
			}
			else if(SOUND_VOLUME_LOW == soundVolume)
			{
				soundVolume = SOUND_VOLUME_MEDIUM;
				setVolume();
				break;
			}
			else if(SOUND_VOLUME_MEDIUM == soundVolume)
			{
				soundVolume = SOUND_VOLUME_HIGH;
				setVolume();
				break;
			}
			else if(SOUND_VOLUME_HIGH == soundVolume)
			{
				// The last step of 30, 50, 80, 0 releases everything and disables sound. A
				// soundVolume matching no step leaves everything unchanged.
				stopAllSounds();
				enableSound = false;
				soundVolume = SOUND_VOLUME_SILENCE;
			}
			break;
		}
		case SOUND_ENABLED: {
			// Recreates the effect players, since a prior disable released them, and then starts
			// the menu track at the current soundVolume.
			enableSound();
			initialize();
			if(ApplicationData.generalGameMode == ApplicationData.GAME_MODE_IN_GAME)
				startMID(R.raw.menu, soundVolume);
			else
				startMID(R.raw.menu, soundVolume);
			break;
		}

		}
	}
}
