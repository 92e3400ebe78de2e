/*
 * Static sound and vibration entry points. Every body is empty except PlayMusic, which only prints
 * a console line, so no sound plays and the device never vibrates.
 */
package dormerix.project_gameplay;

public class CGSoundSystem {
	public static void Init() {
	}

	public static void Destroy() {
	}

	public static void Play(String szName) {
	}

	public static void Play(int nID, boolean looped) {
	}

	public static void PlayLooped(String szName) {
	}

	public static void StopAll() {
	}

	public static void Vibrate(int nMiliseconds) {
	}

	public static void ForceVibrate(int nMiliseconds) {
	}

	public static void PlayMusic(String szMusicName) {
		System.out.println("call to unimpl. method CGSoundSystem.PlayMusic");
	}
}
